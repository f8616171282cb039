/*
 * Drives the settings screen under Robolectric the way a user would, then checks where each choice
 * lands: SharedPreferences, window flags, the alarm list, the boot-time notification, the widget
 * or scheduled alarms. Every test starts MainActivity and opens ActivityAppSettings through the
 * drawer. It then picks options in list dialogs or taps switches, and leaves by Save or Back.
 * openSettings follows the lifecycle order Android uses when one activity covers another. laidOut
 * forces a fixed layout so RecyclerView rows exist to be read or tapped.
 */
package ixlatec.alarmclockxs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;

import alarm.settings.AlarmState;

/**
 * App settings (ActivityAppSettings, opened from the drawer) and the clock-face screen it leads to:
 * each choice is made as a user would, saved, and seen where the rest of the app reads it.
 * The sample alarms of the first run are 06:30, 09:00, 14:45 and 16:00, all off.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * Robolectric's application for the current test, set in setUp. Its shadow records started
     * activities and granted permissions.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted before any activity starts so the app can post notifications; the boot test
        // reads one back.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Makes AlarmManager.canScheduleExactAlarms report true, so code that checks it before
        // setting exact alarms goes ahead.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    private ActivityController<MainActivity> startMain() {
        // setup() runs create, start and resume in order.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling first lets posted startup work run, so any activity it starts is recorded before
        // the queue is cleared below. The intro a first run opens is one example.
        ShadowLooper.idleMainLooper();
        // After this, getNextStartedActivity only returns intents the test itself causes.
        shadowOf(app).clearNextStartedActivities();
        return main;
    }

    /** The drawer's Settings item, then the screen it starts; the main screen goes to the background. */
    private ActivityController<ActivityAppSettings> openSettings(ActivityController<MainActivity> main) {
        NavigationView nav = main.get().findViewById(R.id.navigationView);
        // Runs the Settings item's handler as a tap would. The shadow only records the
        // startActivity call, so the intent is fetched and the activity is built by hand.
        nav.getMenu().performIdentifierAction(R.id.settings, 0);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Pausing before the new screen is built and stopping after it matches Android's order, so
        // MainActivity's onPause and onStop code runs as it would on a device.
        main.pause();
        ActivityController<ActivityAppSettings> settings = Robolectric.buildActivity(ActivityAppSettings.class, intent).setup();
        main.stop();
        return settings;
    }

    /** Taps a settings row, picks an entry of its list dialog and presses OK. */
    private static void choose(ActivityAppSettings settings, int rowId, int index) {
        settings.findViewById(rowId).performClick();
        // The row's click shows an AlertDialog; idling runs any posted show before the dialog is
        // fetched.
        ShadowLooper.idleMainLooper();
        // getLatestDialog returns the most recent dialog shown, so each call must open a new one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A null view is enough here: the position selects the entry, and the third argument, the
        // row id, is passed equal to it.
        dialog.getListView().performItemClick(null, index, index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the OK handler posts, such as refreshing the row text, before the test
        // reads anything.
        ShadowLooper.idleMainLooper();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // An explicit exact measure and layout pass makes the RecyclerView create and bind its
        // rows so getChildAt can return them. Callers reach row 3, so the height must hold at
        // least four rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String rowTime(MainActivity main, int row) {
        // getChildAt counts laid-out children. These match adapter positions only while the list
        // sits unscrolled at the top. The list is laid out again on every call, so it reflects
        // current data.
        return ((TextView) laidOut(main.findViewById(R.id.recyclerView)).getChildAt(row).findViewById(R.id.time)).getText().toString();
    }

    private static void switchRowOn(MainActivity main, int row) {
        laidOut(main.findViewById(R.id.recyclerView)).getChildAt(row).findViewById(R.id.enable_alarm).performClick();
        // Runs any scheduling or list refresh the switch posts before the test reads results.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void twentyFourHourFormatSavedShowsInListAndNextAlarmAfterRestart() {
        // A 12-hour user (ClockFormat true means 12-hour) with the 14:45 alarm on.
        app.getSharedPreferences("ClockPrefs", Context.MODE_PRIVATE).edit().putBoolean("ClockFormat", true).commit();
        ActivityController<MainActivity> main = startMain();
        // With the 12-hour flag, hour 14 is shown as 14 - 12 = 2, so the time view holds "2:45".
        assertEquals("2:45", rowTime(main.get(), 2));
        // Turned on so the boot receiver has an active alarm to announce.
        switchRowOn(main.get(), 2);

        ActivityAppSettings settings = openSettings(main).get();
        // Before any change, the screen shows the stored 12-hour flag.
        assertEquals(settings.getString(R.string.timeFormat12), ((TextView) settings.findViewById(R.id.viewTimeFormat)).getText().toString());
        // Entry 0 of the time-format dialog is the 24-hour format, as the later 14:45 checks
        // confirm.
        choose(settings, R.id.row_time, 0);
        settings.findViewById(R.id.button_save).performClick();
        // Save also closes the screen.
        assertTrue(settings.isFinishing());

        // Device restart: the boot receiver reloads the saved settings and posts the next-alarm line.
        new StartMyServiceAtBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Notification id 0 carries the next-alarm line. Its text must use the 24-hour format
        // saved just before.
        Notification next = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertTrue(next.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("14:45"));
        // App restart: the list reads the saved format.
        assertEquals("14:45", rowTime(startMain().get(), 2));
    }

    @Test
    public void weekStartAndDateFormatAreSavedWithSave() {
        ActivityController<ActivityAppSettings> opened = openSettings(startMain());
        ActivityAppSettings settings = opened.get();
        choose(settings, R.id.row_weekStart, 1); // Sunday
        opened.pause().resume(); // back from another screen before Save
        choose(settings, R.id.row_date, 1); // Day/Month
        // One Save stores both choices, including the one made before the pause and resume.
        settings.findViewById(R.id.button_save).performClick();

        // A new MainActivity and settings screen read the values back from storage, not from the
        // first screen's fields.
        ActivityAppSettings reopened = openSettings(startMain()).get();
        // getWeekdayName is the app's own label for a Calendar weekday constant, so the expected
        // text matches whatever the screen itself would show.
        assertEquals(ActivityAppSettings.getWeekdayName(Calendar.SUNDAY), ((TextView) reopened.findViewById(R.id.textDayStart)).getText().toString());
        assertEquals(reopened.getString(R.string.dateFormatOne), ((TextView) reopened.findViewById(R.id.viewDateFormat)).getText().toString());
    }

    @Test
    public void keepScreenOnSwitchSetsTheWindowFlagAndPersists() {
        ActivityController<MainActivity> main = startMain(); // the first run turns keep-screen-on on
        ActivityAppSettings settings = openSettings(main).get();
        SwitchCompat keepScreen = settings.findViewById(R.id.s_keepScreen);
        assertTrue(keepScreen.isChecked());
        // Read from the window attributes, so the check holds however the flag was set.
        assertTrue((settings.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        keepScreen.performClick();
        // Tapping the switch clears the flag at once, before any Save.
        assertFalse((settings.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // The screen is left by Back, not Save. The restarted main screen shows the switch state
        // is kept anyway.
        settings.findViewById(R.id.imageButtonBack).performClick();

        MainActivity restarted = startMain().get();
        assertFalse((restarted.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void widgetTransparencyAndColourReachTheAlarmWidget() {
        ActivityAppSettings settings = openSettings(startMain()).get();
        ((SeekBar) settings.findViewById(R.id.seekBarBrightness)).setProgress(40);
        // Entry 3 of this dialog is the pink widget colour, as the colour check below shows.
        choose(settings, R.id.row_notification_light, 3);
        settings.findViewById(R.id.button_save).performClick();

        // createWidget makes a widget id, runs WidgetAlarm's update for it, and keeps the views it
        // set so getViewFor can inflate them.
        int widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WidgetAlarm.class, R.layout.widget_alarm);
        ImageView background = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId).findViewById(R.id.background_view);
        // The expected value treats progress 40 as 100 - 40 = 60 percent opacity, scaled by 2.55
        // to the 0-255 range: (int) (60 * 2.55f) = 153.
        assertEquals((int) (60 * 2.55f), background.getImageAlpha());
        // The cast fails if the background is tinted any other way than with a
        // PorterDuffColorFilter.
        assertEquals(ContextCompat.getColor(app, R.color.pink), ((PorterDuffColorFilter) background.getColorFilter()).getColor());
    }

    @Test
    public void sortingByNextTriggerPutsTheActiveAlarmFirst() {
        ActivityController<MainActivity> main = startMain();
        switchRowOn(main.get(), 3); // 16:00
        ActivityAppSettings settings = openSettings(main).get();
        // Entry 2 of the accuracy row is the sort-by-next-trigger order this test names.
        choose(settings, R.id.row_accuracy, 2);
        settings.findViewById(R.id.button_save).performClick();

        // The stopped main screen comes back through onRestart and onResume, the path taken on
        // return from settings. The list is read only after that.
        main.restart().resume();
        // 16:00 is the only active alarm, so sorting by next trigger puts it at row 0, ahead of
        // the inactive 06:30.
        assertEquals("16:00", rowTime(main.get(), 0));
    }

    @Test
    public void upcomingAlarmOptionSetsTheReminderBeforeTheNextAlarm() {
        ActivityAppSettings settings = openSettings(startMain()).get();
        choose(settings, R.id.row_voice, 1); // 5 minutes before
        settings.findViewById(R.id.button_save).performClick();

        // After a restart, switching an alarm on schedules it and its reminder. The alarm must be more
        // than twice the lead time away: 14:45, or 09:00 (weekends) when 14:45 is near.
        MainActivity main = startMain().get();
        Calendar now = Calendar.getInstance();
        // Minutes from now until 14:45, kept in 0..1439 by adding a day before the modulo. At
        // 14:30 it is 885 - 870 = 15. At 15:00 it is (885 - 900 + 1440) % 1440 = 1425.
        int minutesTo1445 = (14 * 60 + 45 - now.get(Calendar.HOUR_OF_DAY) * 60 - now.get(Calendar.MINUTE) + 1440) % 1440;
        switchRowOn(main, minutesTo1445 > 20 ? 2 : 1);

        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        ShadowAlarmManager.ScheduledAlarm reminder = null;
        long alarmAt = Long.MAX_VALUE;
        // Each scheduled alarm is sorted by its PendingIntent's target class. The earliest
        // MyAlarmReceiver time is the alarm the reminder must precede, even if more than one is
        // set.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            String target = shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName();
            if (target.equals(UpcomingAlarmReceiver.class.getName())) reminder = alarm;
            if (target.equals(MyAlarmReceiver.class.getName())) alarmAt = Math.min(alarmAt, alarm.triggerAtTime);
        }
        assertNotNull(reminder);
        // 5 minutes is 5 * 60 * 1000 = 300000 ms, so the reminder must fire exactly that much
        // before the alarm.
        assertEquals(alarmAt - 5 * 60 * 1000, reminder.triggerAtTime);
    }

    @Test
    public void pickedClockFacePersistsAndShowsInThePreview() {
        // The clock-face row shows for settings versions up to 7 (installs from before version 8).
        app.getSharedPreferences("TimerPrefs", Context.MODE_PRIVATE).edit().putBoolean("MainInitialSet", true).commit();
        app.getSharedPreferences("AlarmPrefs", Context.MODE_PRIVATE).edit().putInt("UserLevel", 7).commit();
        // Both preferences are written before MainActivity starts, so it reads them on creation.
        ActivityController<ActivityAppSettings> settings = openSettings(startMain());
        settings.get().findViewById(R.id.row_theme).performClick();
        Intent faces = shadowOf(app).getNextStartedActivity();
        // The theme row starts the clock-face picker rather than a dialog.
        assertEquals(ActivityClockFaceSettings.class.getName(), faces.getComponent().getClassName());
        // Paused while the picker covers it, so the later resume runs its refresh path.
        settings.pause();

        ActivityClockFaceSettings picker = Robolectric.buildActivity(ActivityClockFaceSettings.class, faces).setup().get();
        // Tapping list item 2 must both save the face and close the picker.
        laidOut(picker.findViewById(R.id.clockFaceList)).getChildAt(2).performClick();
        assertTrue(picker.isFinishing());
        // convertIndex turns the list position into the stored face number. The same number
        // indexes resIds for the preview.
        int face = AlarmState.convertIndex(2);
        assertEquals(face, app.getSharedPreferences("TimerPrefs", Context.MODE_PRIVATE).getInt("ClockFaceStyle", -1));

        // The preview is read only after resume, so the settings screen's resume path is what must
        // show the new face.
        settings.resume();
        ImageView preview = settings.get().findViewById(R.id.image_preview1);
        assertEquals(AlarmState.resIds[face], shadowOf(preview.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void flashSwitchStaysOffWhenThePermissionRequestIsCancelledAndTurnsOnOnceAllowed() {
        ActivityAppSettings settings = openSettings(startMain()).get();
        SwitchCompat flash = settings.findViewById(R.id.s_camera);
        // Without CAMERA granted, the tap asks for the permission and the switch stays off.
        flash.performClick();
        assertFalse(flash.isChecked());
        // The recorded request code is reused so the answer below reaches the same handler.
        int requestCode = shadowOf(settings).getLastRequestedPermission().requestCode;

        // Cancelled: no answer at all. The go-to-settings dialog's negative button leaves it off.
        settings.onRequestPermissionsResult(requestCode, new String[0], new int[0]);
        // Lets the go-to-settings dialog appear before it is fetched.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(flash.isChecked());
        // The static AlarmState flag stays off as well, not only the switch.
        assertFalse(AlarmState.useStrobeForAlarms);

        // Allowed later (in the system settings): a tap turns it on, and Save keeps it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // With the permission already held, the tap turns the switch on without a new request.
        flash.performClick();
        assertTrue(flash.isChecked());
        settings.findViewById(R.id.button_save).performClick();
        // Save writes the choice under UseStrobeForAlarms in TimerPrefs.
        assertTrue(app.getSharedPreferences("TimerPrefs", Context.MODE_PRIVATE).getBoolean("UseStrobeForAlarms", false));
    }
}
