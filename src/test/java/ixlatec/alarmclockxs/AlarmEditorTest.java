/*
 * Drives MainActivity and ActivitySubAlarm under Robolectric as a user would, checking what the
 * editor writes to AlarmState, to the "AlarmPrefs" preferences and to the shadow AlarmManager.
 * Each test starts from a fresh MainActivity with notification permission and exact-alarm leave
 * granted and a 24-hour clock, so the four first-run sample alarms make up the list. Helpers lay
 * out the list so rows are bound, start the activity the main screen asked for, type a time into
 * the dialog, and work out when an alarm on given weekdays should next fire. Static AlarmState
 * fields a test changes are set back at its end.
 */
package ixlatec.alarmclockxs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import alarm.settings.AlarmState;

/** The alarm editor (ActivitySubAlarm) as the FAB and a row tap open it, its time dialog, and the FAB's gates. */
@RunWith(RobolectricTestRunner.class)
public class AlarmEditorTest {

    private Application app;
    /**
     * Replaced in the restart test, so tests always go through this field rather than a local
     * copy.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // AlarmState is static and outlives each test, so the 24-hour clock is set again before
        // the activity is built.
        AlarmState.use12HourFormat = false;
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs work the activity posted during setup, so the sample rows exist before any test
        // looks at them.
        ShadowLooper.idleMainLooper();
        // Drops anything started during setup, so openedEditor sees only what the test itself
        // launched.
        shadowOf(main.get()).clearNextStartedActivities();
    }

    /**
     * Without a measure and layout pass the RecyclerView binds no rows and
     * findViewHolderForAdapterPosition returns null; 4000 px tall is enough for all five rows used
     * here.
     */
    private RecyclerView list() {
        RecyclerView list = main.get().findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private View row(int position) {
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private String rowText(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    /** Starts the activity the main screen asked for, as the system would. */
    private ActivitySubAlarm openedEditor() {
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ActivitySubAlarm.class.getName(), started.getComponent().getClassName());
        // Pausing the main screen mirrors the system; save later resumes it, and that resume is
        // what reloads the list.
        main.pause();
        return Robolectric.buildActivity(ActivitySubAlarm.class, started).setup().get();
    }

    /** Taps the time, types hour and minute in the dialog and confirms it. */
    private void typeTime(ActivitySubAlarm editor, String hour, String minute) {
        editor.findViewById(R.id.sub_time_text).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.picker_hours_time)).setText(hour);
        ((EditText) dialog.findViewById(R.id.picker_minutes_time)).setText(minute);
        // Confirming must close the dialog; an open dialog after the click means the typed time
        // was refused.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
    }

    private void save(ActivitySubAlarm editor) {
        editor.findViewById(R.id.sub_save).performClick();
        // Finishing shows the editor accepted the save; resuming the main screen and idling then
        // rebinds the rows.
        assertTrue(editor.isFinishing());
        main.resume();
        ShadowLooper.idleMainLooper();
    }

    /** The next time at hour:minute on one of the given Calendar weekdays, after now. */
    private static long next(int hour, int minute, int... days) {
        // For each weekday the calendar is set to that day at hour:minute, then shifted by whole
        // weeks into the seven days after now, and the earliest wins. With now Wednesday 08:00 and
        // Monday, Friday at 07:30, Friday this week beats Monday next week.
        long best = Long.MAX_VALUE;
        for (int day : days) {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.DAY_OF_WEEK, day);
            c.set(Calendar.HOUR_OF_DAY, hour);
            c.set(Calendar.MINUTE, minute);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            // Pushes a time at or before now a week ahead.
            while (c.getTimeInMillis() <= System.currentTimeMillis()) {
                c.add(Calendar.DAY_OF_MONTH, 7);
            }
            // Pulls back a time more than a week ahead, as setting DAY_OF_WEEK can land in the
            // following week.
            while (c.getTimeInMillis() - 7L * 86400000L > System.currentTimeMillis()) {
                c.add(Calendar.DAY_OF_MONTH, -7);
            }
            best = Math.min(best, c.getTimeInMillis());
        }
        return best;
    }

    private static boolean alarmSetAt(long when) {
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
            // Any trigger inside the minute starting at when counts, so a trigger up to 59999 ms
            // later still matches.
            if (a.getTriggerAtMs() >= when && a.getTriggerAtMs() < when + 60000L) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void fabEditorSaveAddsTheAlarmKeptAfterRestartAndScheduled() {
        main.get().findViewById(R.id.fab).performClick();
        ActivitySubAlarm editor = openedEditor();
        typeTime(editor, "07", "30");
        editor.findViewById(R.id.sub_mon).performClick();
        editor.findViewById(R.id.sub_fri).performClick();
        ((EditText) editor.findViewById(R.id.sub_label)).setText("Gym");
        editor.findViewById(R.id.sub_vibrate).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        save(editor);

        // Four samples plus the new alarm make five, with the new one at position 4.
        assertEquals(5, list().getAdapter().getItemCount());
        assertEquals("07:30", rowText(4, R.id.time));
        assertEquals("Mon, Fri", rowText(4, R.id.status));
        assertEquals("Gym", rowText(4, R.id.date));
        // The repeat icon shows because weekdays were set; a fresh alarm has no snooze.
        assertEquals(View.VISIBLE, row(4).findViewById(R.id.repeat_icon).getVisibility());
        assertEquals(View.GONE, row(4).findViewById(R.id.snooze_icon).getVisibility());
        assertTrue(alarmSetAt(next(7, 30, Calendar.MONDAY, Calendar.FRIDAY)));

        // A restart: the state is read back from the preferences.
        main.pause().stop().destroy();
        // The static state is wiped or altered so the checks after rebuilding pass only if
        // MainActivity reads the alarm back from the preferences.
        AlarmState.alarmIndex = 0;
        AlarmState.alarmHour[4] = 0;
        AlarmState.fridayFlags[4] = false;
        main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(5, list().getAdapter().getItemCount());
        assertEquals("07:30", rowText(4, R.id.time));
        assertEquals("Mon, Fri", rowText(4, R.id.status));
    }

    @Test
    public void rowTapEditsThatAlarmAndTheScheduleFollows() {
        // Row 0 is the 06:30 Monday to Friday sample.
        row(0).findViewById(R.id.container).performClick();
        ActivitySubAlarm editor = openedEditor();
        assertEquals("06:30", ((TextView) editor.findViewById(R.id.sub_time_text)).getText().toString());
        typeTime(editor, "05", "15");
        save(editor);

        assertEquals(4, list().getAdapter().getItemCount());
        assertEquals("05:15", rowText(0, R.id.time));
        assertEquals(5, AlarmState.alarmHour[0]);
        assertEquals(15, AlarmState.alarmMinute[0]);
        // The preference key joins "AlarmHour_" with the alarm's index.
        assertEquals(5, app.getSharedPreferences("AlarmPrefs", Context.MODE_PRIVATE).getInt("AlarmHour_0", -1));
        // Saving turns the alarm on: it is set for its next weekday at the new time.
        assertTrue(AlarmState.alarmActive[0]);
        assertTrue(alarmSetAt(next(5, 15, Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY)));
    }

    @Test
    public void timeDialogRefusesHoursOutOfRangeKeepsAnEmptiedFieldAndThePickersAmPm() {
        // 24-hour clock: the typed hour runs 0..23, so "2" then "5" leaves "2".
        row(0).findViewById(R.id.container).performClick();
        ActivitySubAlarm editor = openedEditor();
        editor.findViewById(R.id.sub_time_text).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText hours = dialog.findViewById(R.id.picker_hours_time);
        hours.setText("2");
        hours.append("5");
        assertEquals("2", hours.getText().toString());
        // An emptied hour keeps the hour shown: 06:30 with minute 15 typed is 06:15.
        hours.setText("");
        ((EditText) dialog.findViewById(R.id.picker_minutes_time)).setText("15");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        save(editor);
        assertEquals(6, AlarmState.alarmHour[0]);
        assertEquals(15, AlarmState.alarmMinute[0]);

        // 12-hour clock on the 14:45 sample: 1..12 with PM. OK without touching AM/PM keeps PM
        // even when isRepeatDay was left at AM by an earlier screen.
        AlarmState.use12HourFormat = true;
        row(2).findViewById(R.id.container).performClick();
        editor = openedEditor();
        assertEquals("2:45", ((TextView) editor.findViewById(R.id.sub_time_text)).getText().toString());
        AlarmState.isRepeatDay = false;
        editor.findViewById(R.id.sub_time_text).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        hours = dialog.findViewById(R.id.picker_hours_time);
        hours.setText("13");
        // "13" is past 12 on the 12-hour clock, so the field is emptied.
        assertEquals("", hours.getText().toString());
        hours.setText("3");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        save(editor);
        // 3 with PM kept is stored as hour 15 in 24-hour form.
        assertEquals(15, AlarmState.alarmHour[2]);
        // Restored so later tests start on the 24-hour clock.
        AlarmState.use12HourFormat = false;
    }

    @Test
    public void fabGatesPermissionExactAlarmsFreeLimitAndMaximum() {
        // Without notification permission the editor doesn't open.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        main.get().findViewById(R.id.fab).performClick();
        // A denied permission makes the FAB launch the system permission request instead of the
        // editor.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main.get()).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        // Without leave for exact alarms: that setting screen instead.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        main.get().findViewById(R.id.fab).performClick();
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(main.get()).getNextStartedActivity().getAction());
        ShadowAlarmManager.setCanScheduleExactAlarms(true);

        // Free plan, 7 alarms: the premium dialog instead of the editor.
        AlarmState.alarmIndex = 7;
        main.get().findViewById(R.id.fab).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.get().getFragmentManager().findFragmentByTag("GetPremiumDialogFragment") instanceof FragmentGetPremium);
        // No started activity proves the editor was held back by the premium dialog.
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        // 99 alarms (a paid plan's maximum; the free limit is passed over by settings version 6).
        AlarmState.userLevel = 6;
        AlarmState.alarmIndex = 99;
        main.get().findViewById(R.id.fab).performClick();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        // The toast text starting "Max " is the only sign of the maximum being hit.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Max "));
        // Put back to 8 and the four samples so the static state doesn't leak into other tests.
        AlarmState.userLevel = 8;
        AlarmState.alarmIndex = 4;
    }
}
