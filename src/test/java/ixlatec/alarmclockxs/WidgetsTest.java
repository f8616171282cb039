/*
 * Robolectric tests for the home-screen widgets: the alarm widget with its configure screen, and
 * the clock widgets with their shared minute tick. Before each test, setUp saves four alarms, all
 * off, in "AlarmPrefs". Each test then places widgets through the shadow widget manager and reads
 * back the views the providers rendered. It also checks stored preferences, alarms on the shadow
 * AlarmManager, started activities and the pending job. Tests that compare against the clock read
 * it before and after the work and accept either value, so a minute rollover mid-test does not
 * fail them.
 */
package ixlatec.alarmclockxs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import alarm.settings.AlarmState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Home-screen widgets: WidgetAlarm with its configure screen, the clock widgets and their minute tick. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private Application app;
    private AppWidgetManager widgets;
    private ShadowAppWidgetManager shadowWidgets;
    /**
     * Shadow of the real AlarmManager; the widgets schedule through the real service, so their
     * alarms appear here.
     */
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Grants notification posting and exact-alarm scheduling up front, so any check the app
        // makes for them passes.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        widgets = AppWidgetManager.getInstance(app);
        shadowWidgets = shadowOf(widgets);
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Four saved alarms, all off: 06:30, 09:00, 14:45 (PM) "Lunch", 16:00.
        SharedPreferences.Editor e = app.getSharedPreferences("AlarmPrefs", 0).edit().putInt("AlarmCount", 4);
        int[][] times = {{6, 30}, {9, 0}, {14, 45}, {16, 0}};
        for (int i = 0; i < 4; i++) {
            // AlarmAMPM is true from hour 12 up: 14:45 and 16:00 store true, 06:30 and 09:00 store
            // false.
            e.putInt("AlarmHour_" + i, times[i][0]).putInt("AlarmMinute_" + i, times[i][1])
                    .putBoolean("AlarmAMPM_" + i, times[i][0] >= 12).putBoolean("AlarmActive_" + i, false);
        }
        // commit() writes synchronously, so the providers see the alarms as soon as a widget is
        // created.
        e.putString("AlarmName_2", "Lunch").commit();
    }

    /**
     * Looks the id up in the view the provider last rendered for that widget, so call it again
     * after every update.
     */
    private View view(int widgetId, int id) {
        return shadowWidgets.getViewFor(widgetId).findViewById(id);
    }

    private String text(int widgetId, int id) {
        return ((TextView) view(widgetId, id)).getText().toString();
    }

    /**
     * Keeps only the alarms whose PendingIntent names the given receiver class; intents with no
     * explicit component are skipped, which also avoids a null dereference.
     */
    private List<ShadowAlarmManager.ScheduledAlarm> alarmsFor(Class<?> receiver) {
        List<ShadowAlarmManager.ScheduledAlarm> found = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            Intent sent = shadowOf(a.operation).getSavedIntent();
            if (sent.getComponent() != null && sent.getComponent().getClassName().equals(receiver.getName())) {
                found.add(a);
            }
        }
        return found;
    }

    /**
     * Formats the current moment in the default locale and time zone, the same ones the widget
     * code runs under in this JVM.
     */
    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(Calendar.getInstance().getTime());
    }

    @Test
    public void configuringWidgetOnAlarm2StoresTheChoiceAndShowsThatAlarm() {
        // Before any choice is saved, the widget shows the first alarm, 06:30.
        int id = shadowWidgets.createWidget(WidgetAlarm.class, R.layout.widget_alarm0);
        assertEquals("06:30", text(id, R.id.appwidget_text));

        Intent configure = new Intent(app, WidgetAlarmConfigureActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        ActivityController<WidgetAlarmConfigureActivity> controller = Robolectric.buildActivity(WidgetAlarmConfigureActivity.class, configure).setup();
        RecyclerView list = controller.get().findViewById(R.id.widgetConfigList);
        // RecyclerView builds its view holders only during layout; without measure and layout,
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(4, list.getAdapter().getItemCount());
        // Position 2 is the third alarm, 14:45 "Lunch".
        list.findViewHolderForAdapterPosition(2).itemView.performClick();

        // The choice is stored under "appwidget_" plus the widget id, in preferences named after
        // the provider class.
        assertEquals(2, app.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", 0).getInt("appwidget_" + id, -1));
        assertTrue(controller.get().isFinishing());
        // A configure screen must return RESULT_OK with the widget id for the host to keep the
        // widget.
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        assertEquals(id, shadowOf(controller.get()).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertEquals("14:45", text(id, R.id.appwidget_text));
        assertEquals("Lunch", text(id, R.id.alarm_note));
    }

    @Test
    public void widgetButtonTurnsTheAlarmOnAndOffAndTheScheduleFollows() {
        int id = shadowWidgets.createWidget(WidgetAlarm.class, R.layout.widget_alarm0);
        // Saves the choice directly, without the configure screen; onUpdate then renders the
        // widget from it.
        WidgetAlarmConfigureActivity.saveAlarmIndex(app, id, 2);
        new WidgetAlarm().onUpdate(app, widgets, new int[] {id});
        assertEquals("14:45", text(id, R.id.appwidget_text));
        assertTrue(alarmsFor(MyAlarmReceiver.class).isEmpty());

        // Clicking the image fires the widget's PendingIntent. Idling the main looper lets the
        // resulting broadcast run before the checks.
        view(id, R.id.img_view).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(app.getSharedPreferences("AlarmPrefs", 0).getBoolean("AlarmActive_2", false));
        List<ShadowAlarmManager.ScheduledAlarm> set = alarmsFor(MyAlarmReceiver.class);
        assertEquals(1, set.size());
        Calendar at = Calendar.getInstance();
        // The scheduled trigger must fall on 14:45 local time, whichever day it lands on.
        at.setTimeInMillis(set.get(0).triggerAtTime);
        assertEquals(14, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, at.get(Calendar.MINUTE));
        // The image is fully opaque while the alarm is on and dimmed to 76 once it is off.
        assertEquals(255, ((ImageView) view(id, R.id.img_view)).getImageAlpha());

        view(id, R.id.img_view).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(app.getSharedPreferences("AlarmPrefs", 0).getBoolean("AlarmActive_2", true));
        assertTrue(alarmsFor(MyAlarmReceiver.class).isEmpty());
        assertEquals(76, ((ImageView) view(id, R.id.img_view)).getImageAlpha());
    }

    @Test
    public void eachSampleAlarmsWidgetShowsItsRepeatDays() {
        // Zero-padded "HH:mm" strings compare in time order: at 10:05 the alarm is still ahead
        // ("Today"); at 15:00 it is past ("Tomorrow").
        String lunch = now("HH:mm").compareTo("14:45") < 0 ? "Today" : "Tomorrow";
        // MainActivity runs through setup and pause before the widgets exist. Only alarm 2's label
        // depends on the clock; the other three are fixed repeat-day labels.
        Robolectric.buildActivity(MainActivity.class).setup().pause();
        int[] ids = shadowWidgets.createWidgets(WidgetAlarm.class, R.layout.widget_alarm0, 4);
        for (int i = 0; i < 4; i++) {
            WidgetAlarmConfigureActivity.saveAlarmIndex(app, ids[i], i);
        }
        new WidgetAlarm().onUpdate(app, widgets, ids);
        String[] shown = {"Weekdays", "Weekends", lunch, "Saturdays"};
        for (int i = 0; i < 4; i++) {
            assertEquals(shown[i], text(ids[i], R.id.date_repeat));
        }
    }

    @Test
    public void twelveHourClockShowsTheAlarmWithAmOrPm() {
        // ClockFormat true selects the 12-hour display.
        app.getSharedPreferences("ClockPrefs", 0).edit().putBoolean("ClockFormat", true).commit();
        // Moves alarm 0 to 00:05, which a 12-hour clock must show as 12:05 AM rather than 0:05.
        app.getSharedPreferences("AlarmPrefs", 0).edit().putInt("AlarmHour_0", 0).putInt("AlarmMinute_0", 5).commit();
        int[] ids = shadowWidgets.createWidgets(WidgetAlarm.class, R.layout.widget_alarm0, 2);
        // The first widget gets no saved index and falls back to alarm 0. The second is set to
        // alarm 2, so 14:45 is expected as 2:45 PM.
        WidgetAlarmConfigureActivity.saveAlarmIndex(app, ids[1], 2);
        new WidgetAlarm().onUpdate(app, widgets, ids);
        assertEquals("12:05", text(ids[0], R.id.appwidget_text));
        assertEquals("AM", text(ids[0], R.id.ampm));
        assertEquals("2:45", text(ids[1], R.id.appwidget_text));
        assertEquals("PM", text(ids[1], R.id.ampm));
    }

    @Test
    public void withNoAlarmsTheWidgetOffersTheAlarmList() {
        // AlarmCount 0 leaves the provider no alarm to show, so it renders its list button
        // instead.
        app.getSharedPreferences("AlarmPrefs", 0).edit().putInt("AlarmCount", 0).commit();
        int id = shadowWidgets.createWidget(WidgetAlarm.class, R.layout.widget_alarm);
        assertNotNull(view(id, R.id.button_list));
        view(id, R.id.button_list).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The "widget" extra tells MainActivity it was opened from a widget.
        assertTrue(started.getBooleanExtra("widget", false));
    }

    /**
     * Returns true if any pixel is non-zero, i.e. the image is not fully transparent. It assumes
     * the image holds a BitmapDrawable.
     */
    private static boolean drawn(View image) {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int p : pixels) {
            if (p != 0) return true;
        }
        return false;
    }

    /**
     * NATIVE graphics mode draws real pixels into bitmaps, which drawn() needs to tell a painted
     * face from an empty one.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachClockWidgetFillsItsViewsAndArmsTheMinuteTick() {
        // As in a process no screen has run in: the face and hand tables are not loaded yet.
        Arrays.fill(AlarmState.resIds, 0);
        // The time is read before the widgets are created and again after, so either minute is
        // accepted.
        String before = now("HH:mm");
        int s9 = shadowWidgets.createWidget(WidgetDigitalS9.class, R.layout.widget_digital_s9);
        int cal = shadowWidgets.createWidget(WidgetCalendar6.class, R.layout.sdll_calendar_11);
        int comb = shadowWidgets.createWidget(WidgetCombinedClock.class, R.layout.sdll_next_alarm_1);
        List<String> times = Arrays.asList(before, now("HH:mm"));

        // The digital widget splits hours and minutes across two text views.
        assertTrue(times.contains(text(s9, R.id.textTime1) + ":" + text(s9, R.id.textTime2)));
        assertEquals(now("d"), text(cal, R.id.main_text_date3));
        assertEquals(now("EEEE"), text(cal, R.id.main_text_day));
        assertTrue(drawn(view(cal, R.id.main_image_zone)));
        assertTrue(drawn(view(cal, R.id.main_image_hand)));
        assertTrue(times.contains(text(comb, R.id.main_text_time2)));

        // One tick for all of them: request code 603 to CustomReceiver, at second 5 of the next minute.
        List<ShadowAlarmManager.ScheduledAlarm> ticks = alarmsFor(CustomReceiver.class);
        // Three clock widgets leave a single CustomReceiver tick on the shadow AlarmManager.
        assertEquals(1, ticks.size());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(ticks.get(0).triggerAtTime);
        assertEquals(5, at.get(Calendar.SECOND));
        long ahead = ticks.get(0).triggerAtTime - System.currentTimeMillis();
        // The tick falls on second 5 of the next minute. At 12:00:00.000 that is 12:01:05, 65 000
        // ms ahead; at 12:00:59.999 it is about 5 s ahead. The extra second of bound is slack.
        assertTrue(ahead > 0 && ahead <= 66_000);
    }

    @Test
    public void theMinuteTickRedrawsTheClockWidgetsAndArmsTheNextOne() {
        int s9 = shadowWidgets.createWidget(WidgetDigitalS9.class, R.layout.widget_digital_s9);
        int comb = shadowWidgets.createWidget(WidgetCombinedClock.class, R.layout.sdll_next_alarm_1);
        ((TextView) view(s9, R.id.textTime2)).setText("--");
        // The next-alarm text and name are saved before the tick, so the combined widget must read
        // them during the redraw.
        app.getSharedPreferences("AlarmPrefs", 0).edit().putString("NextAlarmText", "Tomorrow 06:30").putString("NextAlarmName", "Gym").commit();

        String before = now("mm");
        ShadowAlarmManager.ScheduledAlarm tick = alarmsFor(CustomReceiver.class).get(0);
        // Firing sends the tick's PendingIntent; idling the looper lets CustomReceiver handle it.
        alarms.fireAlarm(tick);
        ShadowLooper.idleMainLooper();

        assertTrue(Arrays.asList(before, now("mm")).contains(text(s9, R.id.textTime2)));
        assertEquals("Tomorrow 06:30", text(comb, R.id.main_text_next_alarm));
        assertEquals("Gym", text(comb, R.id.next_alarm_info));
        assertEquals(View.VISIBLE, view(comb, R.id.next_alarm_image2).getVisibility());
        List<ShadowAlarmManager.ScheduledAlarm> next = alarmsFor(CustomReceiver.class);
        assertEquals(1, next.size());
        // After handling the tick, the receiver must have armed a new one in the future.
        assertTrue(next.get(0).triggerAtTime > System.currentTimeMillis());
    }

    @Test
    public void placingTheDigitalClockSchedulesTheRefreshJob_itRedrawsTheProviders() {
        int s9 = shadowWidgets.createWidget(WidgetDigitalS9.class, R.layout.widget_digital_s9);
        int cal = shadowWidgets.createWidget(WidgetCalendar6.class, R.layout.sdll_calendar_11);
        // WidgetTextColor 0 is set before the job runs, and the colours checked below come from
        // that run.
        app.getSharedPreferences("TimerPrefs", 0).edit().putInt("WidgetTextColor", 0).commit();

        // Placing the digital clock leaves periodic job 603 pending with the job scheduler.
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(603);
        assertEquals(MyJobScheduler.class.getName(), job.getService().getClassName());
        assertTrue(job.isPeriodic());
        // Under the JobService contract, false from onStartJob means the work finished inside the
        // call.
        assertFalse(Robolectric.setupService(MyJobScheduler.class).onStartJob(null));

        int white = app.getResources().getColor(R.color.widgetTextColorWhite);
        assertEquals(white, ((TextView) view(s9, R.id.textTime1)).getCurrentTextColor());
        assertEquals(app.getResources().getColor(R.color.cw_black), ((TextView) view(cal, R.id.main_text_date3)).getCurrentTextColor());
    }
}
