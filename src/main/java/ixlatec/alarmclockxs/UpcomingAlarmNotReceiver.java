/*
 * Handles the action button of the upcoming-alarm notification. It reloads alarms and upcoming
 * info, removes the notification posted under id 0, and either marks a repeating alarm to skip its
 * next ring or recomputes and reschedules a one-off alarm. Alarms are saved afterwards and every
 * WidgetAlarm instance is refreshed.
 */
package ixlatec.alarmclockxs;

import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import alarm.settings.AlarmState;
import alarm.settings.SettingsStore;
import alarm.settings.AlarmScheduler;

public class UpcomingAlarmNotReceiver extends BroadcastReceiver {

    // An alarm without any weekday selected is reset to a single, non-repeating one
    private void AlarmClearFlags (int i_in) {

        // Only takes effect when all seven weekday flags are off; an alarm with any day set keeps
        // its active state.
        if (!AlarmState.mondayFlags[i_in] && !AlarmState.tuesdayFlags[i_in] && !AlarmState.wednesdayFlags[i_in] &&
                !AlarmState.thursdayFlags[i_in] && !AlarmState.fridayFlags[i_in] && !AlarmState.saturdayFlags[i_in] && !AlarmState.sundayFlags[i_in]) {
            AlarmState.alarmActive[i_in]=false;
            AlarmState.todayTomorrowFlag[i_in]=1;
        }
    }
    @Override
    public void onReceive(Context context, Intent intent) {


        SettingsStore.loadAlarms(context);

        SettingsStore.loadUpcomingAlarmInfo(context);

        if (AlarmState.nextAlarmId!=99) {
            AlarmClearFlags(AlarmState.nextAlarmId);
        }

            AlarmState.isAlarmSnoozed[AlarmState.nextAlarmId]=false;

        AlarmState.defaultFlag=false;
        AlarmState.maxAlarms=500;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        // Id 0 is the id UpcomingAlarmReceiver posts its notification under, so the entry
        // disappears once the button is pressed.
        notificationManager.cancel(0);

        Log.d("skip","Start skip next");
        // Repeating alarms are only flagged here and are not rescheduled; a one-off alarm gets its
        // type recomputed and the schedule rebuilt.
        if (AlarmState.nextAlarmRepeating) {

            AlarmState.skipNext[AlarmState.nextAlarmId]=true;
            Log.d("skip","Written to file:"+AlarmState.nextAlarmId);

        } else {
            AlarmScheduler.computeAlarmType(AlarmState.nextAlarmId);

        AlarmScheduler.scheduleAlarms(context, true);
}
            SettingsStore.saveAlarms(context);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());

        // Calls WidgetAlarm.onUpdate directly with all its widget ids, so they redraw without
        // waiting for a system update.
        int[] thisWidget = appWidgetManager.getAppWidgetIds(new ComponentName(context.getApplicationContext(),WidgetAlarm.class));

        WidgetAlarm widgetProvider = new WidgetAlarm();

        widgetProvider.onUpdate(context.getApplicationContext(), appWidgetManager, thisWidget);


            SettingsStore.saveAlarms(context);


        Log.d("skip", "Skip NExt:" + AlarmState.skipNext[AlarmState.nextAlarmId]);

    }
}
