/*
 * Refreshes the app's home-screen widgets from a scheduled job. Each time the job runs, it calls
 * the onUpdate of five widget providers directly, each with all of that provider's placed widget
 * IDs. The work finishes inside onStartJob, so the job reports itself done at once and never needs
 * rescheduling.
 */
package ixlatec.alarmclockxs;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;

import androidx.annotation.RequiresApi;

import ixlatec.alarmclockxs.WidgetDigitalS9;

@RequiresApi
public class MyJobScheduler extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        // getAppWidgetIds gives an empty array when no widget of that kind is placed, so onUpdate
        // then receives no IDs.
        AppWidgetManager manager2x6 = AppWidgetManager.getInstance(getApplicationContext());
        ComponentName compName2x6 = new ComponentName(getApplicationContext(),
                WidgetDigitalS9.class);
        int[] ids2x6 = manager2x6.getAppWidgetIds(compName2x6);
        new WidgetDigitalS9().onUpdate(getApplicationContext(),
                AppWidgetManager.getInstance(getApplicationContext()),
                ids2x6);

        AppWidgetManager manager2x2 = AppWidgetManager.getInstance(getApplicationContext());
        ComponentName compName2x2 = new ComponentName(getApplicationContext(),
                WidgetAnalogClockSmall.class);
        int[] ids2x2 = manager2x2.getAppWidgetIds(compName2x2);
        new WidgetAnalogClockSmall().onUpdate(getApplicationContext(),
                AppWidgetManager.getInstance(getApplicationContext()),
                ids2x2);

        AppWidgetManager managerOneByOneCalendar = AppWidgetManager.getInstance(getApplicationContext());
        ComponentName compNameOneByOneCalendar;
        compNameOneByOneCalendar = new ComponentName(getApplicationContext(),
                WidgetCalendar5.class);
        int[] idsOneByOneCalendar = managerOneByOneCalendar.getAppWidgetIds(compNameOneByOneCalendar);
        new WidgetCalendar5().onUpdate(getApplicationContext(),
                AppWidgetManager.getInstance(getApplicationContext()),
                idsOneByOneCalendar);

        AppWidgetManager manager3x5 = AppWidgetManager.getInstance(getApplicationContext());
        ComponentName compName3x5;
        compName3x5 = new ComponentName(getApplicationContext(),
                WidgetCalendar6.class);
        int[] ids3x5 = manager3x5.getAppWidgetIds(compName3x5);
        new WidgetCalendar6().onUpdate(getApplicationContext(),
                AppWidgetManager.getInstance(getApplicationContext()),
                ids3x5);

        AppWidgetManager manager3x1 = AppWidgetManager.getInstance(getApplicationContext());
        ComponentName compName3x1;
        compName3x1 = new ComponentName(getApplicationContext(),
                WidgetDigitalClock.class);
        int[] ids3x1 = manager3x1.getAppWidgetIds(compName3x1);
        new WidgetDigitalClock().onUpdate(getApplicationContext(),
                AppWidgetManager.getInstance(getApplicationContext()),
                ids3x1);

        // Returning false tells the system the work is already done, so jobFinished need not be
        // called.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Because onStartJob returns false, the system treats the job as finished and does not
        // call this method; the true value would only request a retry.
        return true;
    }
}
