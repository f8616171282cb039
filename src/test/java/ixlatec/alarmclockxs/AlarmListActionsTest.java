/*
 * Exercises each row's switch and popup menu on the four samples seeded at first run. Each test
 * checks the AlarmState arrays, "AlarmPrefs" keys such as "AlarmActive_3", the text of the bound
 * rows and the shadow AlarmManager. setUp builds a fresh MainActivity with permission and exact
 * alarms granted and a 24-hour clock. Helpers lay out the list so rows exist, open a row's menu
 * and fire an item through Robolectric's PopupMenu shadow, or start and save the editor an action
 * launched. Menu items depend on the row's state, so some checks only ask whether an item is
 * offered.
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
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import alarm.settings.AlarmState;

/**
 * The alarm list's own actions on the four sample alarms (0: 06:30 Mon-Fri, 1: 09:00 Sat+Sun,
 * 2: 14:45 no days, 3: 16:00 Sat; all off): the row switch and the row menu.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmListActionsTest {

    private Application app;
    private ActivityController<MainActivity> main;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        AlarmState.use12HourFormat = false;
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        shadowOf(main.get()).clearNextStartedActivities();
        // The same preferences file the app writes, read directly to show changes were stored and
        // not just held in memory.
        prefs = app.getSharedPreferences("AlarmPrefs", Context.MODE_PRIVATE);
    }

    /**
     * A measure and layout pass is needed before rows can be looked up by position.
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

    /** Opens the row's menu and picks the item, which the menu must offer. */
    private void menu(int position, int itemId) {
        row(position).findViewById(R.id.options).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull("menu offers the item", popup.getMenu().findItem(itemId));
        // Calls the menu's click listener with the item as a tap would, then idles so work the
        // action posted has run.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        ShadowLooper.idleMainLooper();
    }

    private boolean offers(int position, int itemId) {
        row(position).findViewById(R.id.options).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        boolean offered = popup.getMenu().findItem(itemId) != null;
        // Dismissed so the next opening of the same row starts from a fresh menu.
        popup.dismiss();
        return offered;
    }

    /**
     * Shifts the time by whole weeks into the seven days after now, as the editor test does for
     * several days.
     */
    private static long next(int hour, int minute, int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_WEEK, day);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        while (c.getTimeInMillis() <= System.currentTimeMillis()) {
            c.add(Calendar.DAY_OF_MONTH, 7);
        }
        while (c.getTimeInMillis() - 7L * 86400000L > System.currentTimeMillis()) {
            c.add(Calendar.DAY_OF_MONTH, -7);
        }
        return c.getTimeInMillis();
    }

    private static boolean alarmSetAt(long when) {
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
            // A trigger anywhere in the minute after when counts as set.
            if (a.getTriggerAtMs() >= when && a.getTriggerAtMs() < when + 60000L) {
                return true;
            }
        }
        return false;
    }

    /** Starts the activity the list asked for and saves it unchanged. */
    private void saveOpenedEditor() {
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ActivitySubAlarm.class.getName(), started.getComponent().getClassName());
        // Pause then resume mirrors the system around the editor, and the resume reloads the list.
        main.pause();
        ActivitySubAlarm editor = Robolectric.buildActivity(ActivitySubAlarm.class, started).setup().get();
        editor.findViewById(R.id.sub_save).performClick();
        main.resume();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void rowSwitchTurnsTheAlarmOnAndOff() {
        // Row 3 is the 16:00 Saturday sample, off at start, so the first click turns it on.
        row(3).findViewById(R.id.enable_alarm).performClick();
        assertTrue(AlarmState.alarmActive[3]);
        assertTrue(prefs.getBoolean("AlarmActive_3", false));
        assertTrue(alarmSetAt(next(16, 0, Calendar.SATURDAY)));

        row(3).findViewById(R.id.enable_alarm).performClick();
        assertFalse(AlarmState.alarmActive[3]);
        assertFalse(prefs.getBoolean("AlarmActive_3", true));
        // After turning it off, no alarm for that Saturday time may remain scheduled.
        assertFalse(alarmSetAt(next(16, 0, Calendar.SATURDAY)));
    }

    @Test
    public void deleteThenUndoPutsTheAlarmBack() {
        // After the delete, row 2's data shifts down to index 1, so undo must put back the
        // profiles of both rows, not only the deleted one.
        AlarmState.alarmSoundProfile[1] = 2; // the sound profiles of the deleted row and the row after it
        AlarmState.alarmSoundProfile[2] = 3;
        menu(1, R.id.delete);
        // Row 1 (09:00) is gone, so 14:45 has moved up to position 1.
        assertEquals(3, list().getAdapter().getItemCount());
        assertEquals("14:45", rowText(1, R.id.time));
        assertEquals(3, prefs.getInt("AlarmCount", -1));

        // The undo button sits in the Snackbar, which is reached from the window's decor view by
        // id.
        View undo = main.get().getWindow().getDecorView().findViewById(R.id.snackbar_action);
        assertNotNull(undo);
        undo.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(4, list().getAdapter().getItemCount());
        assertEquals("09:00", rowText(1, R.id.time));
        assertEquals(4, prefs.getInt("AlarmCount", -1));
        assertEquals(9, prefs.getInt("AlarmHour_1", -1));
        assertEquals(2, prefs.getInt("AlarmSoundProfile_1", -1));
        assertEquals(3, prefs.getInt("AlarmSoundProfile_2", -1));
    }

    @Test
    public void skipNextAndCancelSkip() {
        // Skip is not offered for an alarm that is off; once it is on, cancelling a skip is not
        // offered until one is set.
        assertFalse(offers(1, R.id.dismiss));
        row(1).findViewById(R.id.enable_alarm).performClick();
        assertFalse(offers(1, R.id.restore_alarm));

        menu(1, R.id.dismiss);
        assertTrue(AlarmState.skipNext[1]);
        assertTrue(prefs.getBoolean("AlarmSkipNext_1", false));
        // While skipped, the row's status shows the ringStatus string instead of its days.
        assertEquals(app.getString(R.string.ringStatus), rowText(1, R.id.status));

        menu(1, R.id.restore_alarm);
        assertFalse(AlarmState.skipNext[1]);
        assertFalse(prefs.getBoolean("AlarmSkipNext_1", true));
        assertEquals(app.getString(R.string.strWeekends), rowText(1, R.id.status));
    }

    @Test
    public void resetSnoozeClearsTheSnooze() {
        row(0).findViewById(R.id.enable_alarm).performClick();
        AlarmState.isAlarmSnoozed[0] = true;
        AlarmState.remainingSnoozes[0] = 0;
        // Snooze state is set directly, so the adapter must be told to rebind before the row shows
        // it.
        list().getAdapter().notifyDataSetChanged();
        assertTrue(rowText(0, R.id.status).startsWith(app.getString(R.string.snoozing)));

        menu(0, R.id.reset);
        assertFalse(AlarmState.isAlarmSnoozed[0]);
        // Reset refills the remaining snoozes to some positive count.
        assertTrue(AlarmState.remainingSnoozes[0] > 0);
        assertFalse(prefs.getBoolean("IsAlarmSnoozed_0", true));
        assertEquals(app.getString(R.string.weekdays), rowText(0, R.id.status));
        // Once the snooze is cleared the reset item is no longer offered.
        assertFalse(offers(0, R.id.reset));
    }

    @Test
    public void duplicateAddsACopyOfTheAlarm() {
        // Duplicate opens the editor filled from row 0; saving it unchanged adds the copy at
        // position 4.
        menu(0, R.id.duplicate);
        saveOpenedEditor();
        assertEquals(5, list().getAdapter().getItemCount());
        assertEquals("06:30", rowText(4, R.id.time));
        assertEquals(app.getString(R.string.weekdays), rowText(4, R.id.status));
        assertEquals(6, prefs.getInt("AlarmHour_4", -1));
        assertTrue(prefs.getBoolean("AlarmRepeatFri_4", false));
    }

    @Test
    public void setAsDefaultPrefillsTheNextNewAlarm() {
        // The item with this id shows the toastyear toast; the new alarm made next is then filled
        // from row 1, 09:00 at weekends.
        menu(1, R.id.make_yearly);
        assertEquals(app.getString(R.string.toastyear), ShadowToast.getTextOfLatestToast());

        main.get().findViewById(R.id.fab).performClick();
        saveOpenedEditor();
        assertEquals(5, list().getAdapter().getItemCount());
        assertEquals("09:00", rowText(4, R.id.time));
        assertEquals(app.getString(R.string.strWeekends), rowText(4, R.id.status));
    }

    @Test
    public void moveUpAndDownSwapTheRows() {
        // The first row can't move up and the last can't move down.
        assertFalse(offers(0, R.id.move_up));
        assertFalse(offers(3, R.id.move_down));

        menu(1, R.id.move_up);
        assertEquals("09:00", rowText(0, R.id.time));
        assertEquals("06:30", rowText(1, R.id.time));
        // The swap is stored too: indexes 0 and 1 in the preferences trade hours.
        assertEquals(9, prefs.getInt("AlarmHour_0", -1));
        assertEquals(6, prefs.getInt("AlarmHour_1", -1));

        // After the swap row 1 holds 06:30, so moving it down puts it at position 2 and 14:45
        // rises to 1.
        menu(1, R.id.move_down);
        assertEquals("14:45", rowText(1, R.id.time));
        assertEquals("06:30", rowText(2, R.id.time));
        assertEquals(6, prefs.getInt("AlarmHour_2", -1));
    }
}
