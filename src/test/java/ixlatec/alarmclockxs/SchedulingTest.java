/*
 * Checks what AlarmScheduler.scheduleAlarms leaves in the shadow AlarmManager and
 * NotificationManager for row 0 of the static AlarmState, and what the Skip action and a boot
 * broadcast do afterwards. saveAlarm only writes the row to AlarmPrefs. next computes the expected
 * trigger time on its own, and alarmsFor filters scheduled alarms by the receiver class of their
 * saved intent. Expected slot times are one second past the alarm's minute. Notification 0 carries
 * the next-alarm text, 900 the snooze notice, and request code 908 marks the upcoming-alarm
 * reminder.
 */
package ixlatec.alarmclockxs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import alarm.settings.AlarmScheduler;
import alarm.settings.AlarmState;
import alarm.settings.SettingsStore;

/** AlarmScheduler's slots and notices, the upcoming-alarm Skip, and the boot receiver. */
@RunWith(RobolectricTestRunner.class)
public class SchedulingTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Grants notification posting and reports exact alarms as allowed, so slots and notices
        // are created as on a device where both were granted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // Empty prefs: every row back to its default, as on a fresh install (AlarmState is static).
        SettingsStore.loadAlarms(app);
        SettingsStore.loadTimerPrefs(app);
        SettingsStore.loadClockFormat(app);
        AlarmState.userLevel = 8; // set by MainActivity's first run; saveAlarms writes nothing before
    }

    /** Row 0 active at hour:30 on the given weekdays (Calendar.MONDAY..), saved as the app saves it. */
    private void saveAlarm(int hour, int... days) {
        // Makes one row known, so row 0 is the only row that is saved and scheduled.
        AlarmState.alarmIndex = 1;
        AlarmState.alarmHour[0] = hour;
        AlarmState.alarmMinute[0] = 30;
        AlarmState.alarmActive[0] = true;
        for (int d : days) {
            // The arrays are ordered like the Calendar constants, SUNDAY = 1 to SATURDAY = 7, so d
            // - 1 picks the matching array.
            boolean[][] flags = {AlarmState.sundayFlags, AlarmState.mondayFlags, AlarmState.tuesdayFlags,
                    AlarmState.wednesdayFlags, AlarmState.thursdayFlags, AlarmState.fridayFlags, AlarmState.saturdayFlags};
            flags[d - 1][0] = true;
        }
        // Only saves; tests call scheduleAlarms themselves or let the boot receiver do it.
        SettingsStore.saveAlarms(app);
    }

    /**
     * Expected trigger for the next given weekday at hour:30:01.000. If today is that weekday and
     * the current minute of the day is at or past hour * 60 + 30, the search starts tomorrow. For
     * example, on Monday at 10:45 with hour 10, 645 >= 630, so the result is next Monday at
     * 10:30:01. At 10:29 it would be today.
     */
    private static long next(int weekday, int hour) {
        Calendar c = Calendar.getInstance();
        if (c.get(Calendar.DAY_OF_WEEK) == weekday && (c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE) >= hour * 60 + 30)) {
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Steps forward at most six days to reach the weekday.
        while (c.get(Calendar.DAY_OF_WEEK) != weekday) {
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 30);
        c.set(Calendar.SECOND, 1);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private List<ScheduledAlarm> alarmsFor(Class<?> receiver) {
        List<ScheduledAlarm> out = new ArrayList<>();
        for (ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            // Intents without a component are skipped before the class name is compared.
            if (i.getComponent() != null && i.getComponent().getClassName().equals(receiver.getName())) {
                out.add(a);
            }
        }
        return out;
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void savedAlarmGetsASlotPerDayTheNextAlarmTextAndTheReminder_switchedOffAllAreCancelled() {
        AlarmState.notifyUpcomingAlarm = 1; // 5 minutes before
        AlarmState.notificationsEnable[0] = true;    // next-alarm notification on
        // Three hours ahead, wrapped at midnight: 22 becomes 1, which next() then places on the
        // right day.
        int hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 3) % 24;
        saveAlarm(hour, Calendar.MONDAY, Calendar.FRIDAY);
        // Reloads from prefs, so scheduling works on the stored values rather than on the
        // in-memory ones that were just set.
        SettingsStore.loadAlarms(app);

        AlarmScheduler.scheduleAlarms(app, true);

        List<ScheduledAlarm> slots = alarmsFor(MyAlarmReceiver.class);
        assertEquals(2, slots.size());
        long monday = next(Calendar.MONDAY, hour), friday = next(Calendar.FRIDAY, hour);
        for (ScheduledAlarm slot : slots) {
            // Robolectric keeps the one Intent object scheduleAlarms reuses, so the slot number is
            // read from the request code, which scheduleAlarms sets to the same value as the extra.
            assertEquals(shadowOf(slot.operation).getRequestCode() == 0 ? monday : friday, slot.getTriggerAtMs());
        }
        // The earliest of the two slots drives the next-alarm text, the notification and the
        // reminder.
        long first = Math.min(monday, friday);
        // The text is weekday plus 24-hour time, for example "Mon, 10:30"; the notification text
        // only has to start with it.
        String text = new SimpleDateFormat("EEE, HH:mm").format(first);
        assertEquals(text, AlarmState.nextAlarmText);
        Notification next = shadowOf(notifications()).getNotification(0);
        assertTrue(next.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith(text));
        List<ScheduledAlarm> reminder = alarmsFor(UpcomingAlarmReceiver.class);
        assertEquals(1, reminder.size());
        // The reminder is the only UpcomingAlarmReceiver slot, with request code 908, and it fires
        // 5 minutes (300000 ms) before the first slot.
        assertEquals(908, shadowOf(reminder.get(0).operation).getRequestCode());
        assertEquals(first - 5 * 60000, reminder.get(0).getTriggerAtMs());
        // Reminders switched off: the reminder already set goes, the slots stay.
        AlarmState.notifyUpcomingAlarm = 0;
        AlarmScheduler.scheduleAlarms(app, true);
        assertEquals(2, alarmsFor(MyAlarmReceiver.class).size());
        assertTrue(alarmsFor(UpcomingAlarmReceiver.class).isEmpty());

        // Switching the row off cancels both slots and the reminder, and removes the next-alarm
        // notification 0.
        AlarmState.alarmActive[0] = false;
        AlarmScheduler.scheduleAlarms(app, true);

        assertTrue(alarmsFor(MyAlarmReceiver.class).isEmpty());
        assertTrue(alarmsFor(UpcomingAlarmReceiver.class).isEmpty());
        assertNull(shadowOf(notifications()).getNotification(0));
    }

    @Test
    public void snoozedRowIsSetForItsSnoozeTimeAndItsNoticeShowsThatTimeIn24HourForm() {
        // A one-time row at 7:30, with its snooze time put tomorrow at 19:30.
        saveAlarm(7);
        Calendar snooze = Calendar.getInstance();
        snooze.add(Calendar.DAY_OF_MONTH, 1);
        snooze.set(Calendar.HOUR_OF_DAY, 19);
        snooze.set(Calendar.MINUTE, 30);
        AlarmState.isAlarmSnoozed[0] = true;
        AlarmState.snoozeMillis[0] = snooze.getTimeInMillis();

        AlarmScheduler.scheduleAlarms(app, true);

        // A snoozed row is scheduled at its snoozeMillis, not at its own 7:30.
        assertEquals(snooze.getTimeInMillis(), alarmsFor(MyAlarmReceiver.class).get(0).getTriggerAtMs());
        Notification notice = shadowOf(notifications()).getNotification(900);
        // The notice title is the offin string, ": ", the weekday, and then the time in 24-hour
        // form, so 19:30 is not shown as 7:30.
        assertEquals(app.getString(R.string.offin) + ": " + new SimpleDateFormat("EEE").format(snooze.getTime()) + ", 19:30",
                notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void upcomingNoticeSkipSkipsTheNextOccurrenceOfARepeatingAlarm() throws Exception {
        AlarmState.notifyUpcomingAlarm = 1;
        AlarmState.notificationsEnable[0] = true;
        AlarmState.upcomingAlarmVibrate = true;
        // The upcoming-alarm vibration flag is saved with the timer prefs, not with the alarms.
        SettingsStore.saveTimerPrefs(app);
        int hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 3) % 24;
        saveAlarm(hour, Calendar.MONDAY);
        AlarmScheduler.scheduleAlarms(app, true);

        // Fires the reminder, which posts notification 0 with Skip as its first action and
        // vibrates.
        alarmsFor(UpcomingAlarmReceiver.class).get(0).operation.send();
        ShadowLooper.idleMainLooper();
        Notification upcoming = shadowOf(notifications()).getNotification(0);
        assertEquals(app.getString(R.string.deskip), upcoming.actions[0].title.toString());
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        upcoming.actions[0].actionIntent.send();
        ShadowLooper.idleMainLooper();
        // Skip removes the reminder notification and stores AlarmSkipNext_0 as true.
        assertNull(shadowOf(notifications()).getNotification(0));
        assertTrue(app.getSharedPreferences("AlarmPrefs", Context.MODE_PRIVATE).getBoolean("AlarmSkipNext_0", false));

        alarmsFor(MyAlarmReceiver.class).get(0).operation.send(); // its time comes
        ShadowLooper.idleMainLooper();
        // When the skipped slot fires, nothing rings. The skip flag is cleared, the row stays
        // active, and its slot moves to the following Monday occurrence.
        assertNull(shadowOf(notifications()).getNotification(1003)); // does not ring
        assertFalse(AlarmState.skipNext[0]);
        assertTrue(AlarmState.alarmActive[0]);
        assertEquals(next(Calendar.MONDAY, hour), alarmsFor(MyAlarmReceiver.class).get(0).getTriggerAtMs());
    }

    @Test
    public void bootReschedulesTheStoredAlarmsEvenASkippedOne_andArmsTheTickAndTheNightClock() throws Exception {
        AlarmState.userLevel = 7; // users before level 8 get the repeating minute tick
        int hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 3) % 24;
        saveAlarm(hour, Calendar.FRIDAY);
        AlarmState.skipNext[0] = true; // skip next, the only slot
        SettingsStore.saveAlarms(app);
        // Turns on the night clock's auto start in DreamPrefs, which the boot receiver is expected
        // to arm.
        app.getSharedPreferences("DreamPrefs", Context.MODE_PRIVATE).edit().putBoolean("BedClockAutoStart", true).commit();
        AlarmState.alarmIndex = 0; // a new process knows no alarm until it loads them

        // The boot broadcast reloads the rows from prefs. The Friday slot is scheduled even though
        // its skip flag is set.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();

        assertEquals(next(Calendar.FRIDAY, hour), alarmsFor(MyAlarmReceiver.class).get(0).getTriggerAtMs());
        ScheduledAlarm tick = alarmsFor(CustomReceiver.class).get(0);
        // The tick repeats every 60000 ms.
        assertEquals(60000, tick.getIntervalMs());
        tick.operation.send();
        ShadowLooper.idleMainLooper();
        List<ScheduledAlarm> ticks = alarmsFor(CustomReceiver.class);
        assertEquals(2, ticks.size()); // the repeating 500 and the one-shot 603 it arms
        // The two tick slots are checked by the sum of their request codes, so the test does not
        // depend on their order in the list.
        assertEquals(500 + 603, shadowOf(ticks.get(0).operation).getRequestCode() + shadowOf(ticks.get(1).operation).getRequestCode());
        // Firing the night-clock slot starts DreamActivity.
        alarmsFor(BedClockAutoStartReceiver.class).get(0).operation.send();
        ShadowLooper.idleMainLooper();
        assertEquals(DreamActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
