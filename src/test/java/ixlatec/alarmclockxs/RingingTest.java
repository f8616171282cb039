/*
 * Exercises an alarm going off. Each test puts row 0 of the static AlarmState at the current
 * minute with saveAlarm, which schedules and saves it, then ring fires the single MyAlarmReceiver
 * slot as the system would. The tests inspect notification 1003 (ringing), 900 (snooze notice) and
 * 2001 (left after an unanswered alarm is silenced), along with the static
 * MyAlarmReceiver.mediaPlayer, the vibrator shadow, the AlarmManager slots and AlarmPrefs. Buttons
 * are pressed by sending a notification action's PendingIntent, or by building AlarmFireActivity1
 * from the ringing notification's full-screen intent. setUp reloads every setting from empty prefs
 * and registers the built-in sound with the media shadows.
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
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Vibrator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import alarm.settings.AlarmScheduler;
import alarm.settings.AlarmState;
import alarm.settings.SettingsStore;

/** The alarm going off (MyAlarmReceiver), its ringing screen and notification, Stop, Snooze and the snooze notice. */
@RunWith(RobolectricTestRunner.class)
public class RingingTest {
    private Application app;
    /**
     * The data source the receiver's player is expected to use for built-in sound 0.
     */
    private DataSource sound;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Grants notification posting and reports exact alarms as allowed, so the ringing
        // notification and the exact slots are created.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // Empty prefs: every row back to its default, as on a fresh install (AlarmState is static).
        SettingsStore.loadAlarms(app);
        SettingsStore.loadTimerPrefs(app);
        SettingsStore.loadClockFormat(app);
        AlarmState.userLevel = 8; // set by MainActivity's first run; saveAlarms writes nothing before
        // False means the night clock is not in front, so ringing goes through the notification.
        // The night-clock test sets it to true to get the direct screen start instead.
        AlarmState.isSystemTheme = false;
        // The built-in sound 0 (R.raw.builtin_1) as the media player shadow needs to know it.
        sound = DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.builtin_1));
        // Both shadows need the source registered: the player to prepare it, and the retriever to
        // report its 3000 ms duration.
        ShadowMediaPlayer.addMediaInfo(sound, new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaMetadataRetriever.addMetadata(sound, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
    }

    /**
     * Row 0 at the current minute (so it rings now), built-in sound 0, vibration pattern 1, 5 minutes'
     * snooze; weekdays as Calendar.SUNDAY..; saved and scheduled as the app does.
     */
    private void saveAlarm(int remainingSnoozes, int... days) {
        Calendar now = Calendar.getInstance();
        // Makes one row known, so row 0 is the only row the scheduler and the saver work on.
        AlarmState.alarmIndex = 1;
        // Taking the hour and minute from now makes the scheduled slot due at once, so ring can
        // fire it without moving the clock.
        AlarmState.alarmHour[0] = now.get(Calendar.HOUR_OF_DAY);
        AlarmState.alarmMinute[0] = now.get(Calendar.MINUTE);
        AlarmState.alarmActive[0] = true;
        AlarmState.alarmSoundType[0] = 4;
        AlarmState.alarmLoudTone[0] = 0;
        AlarmState.alarmVibrate[0] = 1;
        AlarmState.alarmSnooze[0] = 4;
        // How many snoozes remain decides whether the ringing notification offers Snooze. With 0
        // it shows only Stop.
        AlarmState.remainingSnoozes[0] = remainingSnoozes;
        for (int d : days) {
            // The arrays are ordered like the Calendar constants, SUNDAY = 1 to SATURDAY = 7, so d
            // - 1 picks the array; for example, Calendar.MONDAY (2) picks mondayFlags. With no
            // days given, the alarm is a one-time alarm.
            boolean[][] flags = {AlarmState.sundayFlags, AlarmState.mondayFlags, AlarmState.tuesdayFlags,
                    AlarmState.wednesdayFlags, AlarmState.thursdayFlags, AlarmState.fridayFlags, AlarmState.saturdayFlags};
            flags[d - 1][0] = true;
        }
        // Schedules before saving, the same order the app uses, so the saved row matches what was
        // scheduled.
        AlarmScheduler.scheduleAlarms(app, true);
        SettingsStore.saveAlarms(app);
    }

    private List<ScheduledAlarm> slots() {
        List<ScheduledAlarm> out = new ArrayList<>();
        // Keeps only the slots whose saved intent targets MyAlarmReceiver, so reminder or tick
        // slots never count as alarm slots.
        for (ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (shadowOf(a.operation).getSavedIntent().getComponent().getClassName().equals(MyAlarmReceiver.class.getName())) {
                out.add(a);
            }
        }
        return out;
    }

    /** The system fires row 0's only slot. */
    private void ring() throws Exception {
        List<ScheduledAlarm> slots = slots();
        // Exactly one slot is expected; a second slot would mean an extra or stale schedule and
        // fails here.
        assertEquals(1, slots.size());
        slots.get(0).operation.send();
        // Runs the broadcast the send queued, so the receiver has posted the notification and
        // started sound and vibration before the asserts.
        ShadowLooper.idleMainLooper();
    }

    private Notification notification(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    private void press(Notification n, int action) throws Exception {
        // Sends the chosen action's PendingIntent: action 0 is Stop and action 1 is Snooze. The
        // looper idle lets the receiving code finish.
        n.actions[action].actionIntent.send();
        ShadowLooper.idleMainLooper();
    }

    private boolean vibrating() {
        return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
    }

    @Test
    public void alarmPostsTheRingingNotificationAndPlaysItsSound_stopOnTheRingingScreenTurnsAOneTimeAlarmOff() throws Exception {
        saveAlarm(6);
        ring();

        Notification ringing = notification(1003);
        // With snoozes left, the notification offers two actions, Stop and Snooze, in that order.
        assertEquals(2, ringing.actions.length);
        assertEquals(app.getString(R.string.stop), ringing.actions[0].title.toString());
        assertEquals(app.getString(R.string.strSnooze), ringing.actions[1].title.toString());
        Intent screen = shadowOf(ringing.fullScreenIntent).getSavedIntent();
        assertEquals(AlarmFireActivity1.class.getName(), screen.getComponent().getClassName());
        assertTrue(MyAlarmReceiver.mediaPlayer.isPlaying());
        assertEquals(sound, shadowOf(MyAlarmReceiver.mediaPlayer).getDataSource());
        assertTrue(vibrating());

        // Builds the ringing screen from the very intent the notification would open.
        AlarmFireActivity1 activity = Robolectric.buildActivity(AlarmFireActivity1.class, screen).setup().get();
        activity.findViewById(R.id.fireStop).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        // Stop on a one-time alarm switches it off both in memory and in AlarmPrefs, cancels its
        // slot, removes the ringing notification, and releases the player (state END) and the
        // vibration.
        assertFalse(AlarmState.alarmActive[0]);
        assertFalse(app.getSharedPreferences("AlarmPrefs", Context.MODE_PRIVATE).getBoolean("AlarmActive_0", true));
        assertTrue(slots().isEmpty());
        assertNull(notification(1003));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(MyAlarmReceiver.mediaPlayer).getState());
        assertFalse(vibrating());
    }

    @Test
    public void stopFromTheNotificationReschedulesARepeatingAlarmForNextWeek() throws Exception {
        Calendar today = Calendar.getInstance();
        // A repeating alarm set for today's weekday only, so its next occurrence is exactly one
        // week ahead.
        saveAlarm(6, today.get(Calendar.DAY_OF_WEEK));
        ring();

        press(notification(1003), 0);

        // A repeating alarm stays active after Stop from the notification.
        assertTrue(AlarmState.alarmActive[0]);
        assertNull(notification(1003));
        today.add(Calendar.DAY_OF_MONTH, 7);
        today.set(Calendar.HOUR_OF_DAY, AlarmState.alarmHour[0]);
        today.set(Calendar.MINUTE, AlarmState.alarmMinute[0]);
        // Slots fall one second past the alarm's minute. For example, an alarm ringing at 07:15 is
        // re-armed for the same weekday seven days later at 07:15:01.000.
        today.set(Calendar.SECOND, 1);
        today.set(Calendar.MILLISECOND, 0);
        assertEquals(today.getTimeInMillis(), slots().get(0).getTriggerAtMs());
    }

    @Test
    public void snoozeReArmsAtNowPlusItsMinutes_theSnoozeNoticeCancelsIt() throws Exception {
        saveAlarm(3);
        ring();
        // The snooze time is computed from the clock during the press, so the press is bracketed
        // by before and after.
        long before = System.currentTimeMillis();
        press(notification(1003), 1);
        long after = System.currentTimeMillis();

        assertTrue(AlarmState.isAlarmSnoozed[0]);
        // One snooze is used, so 3 becomes 2.
        assertEquals(2, AlarmState.remainingSnoozes[0]);
        long trigger = slots().get(0).getTriggerAtMs();
        // A 5-minute snooze puts the trigger between before + 300000 ms and after + 300000 ms.
        assertTrue(trigger >= before + 5 * 60000 && trigger <= after + 5 * 60000);
        assertNull(notification(1003));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(MyAlarmReceiver.mediaPlayer).getState());
        assertFalse(vibrating());
        // Notification 900 is the snooze notice, and its first action cancels the snooze.
        Notification snoozed = notification(900);
        assertNotNull(snoozed);

        press(snoozed, 0);

        assertFalse(AlarmState.isAlarmSnoozed[0]);
        assertNull(notification(900));
        // After cancelling, the one-time alarm returns to its own hour and minute, which have just
        // passed, so the slot is about a day away and well over an hour past the snooze trigger.
        assertTrue(slots().get(0).getTriggerAtMs() > trigger + 60 * 60000); // back to its own time, tomorrow
    }

    @Test
    public void lastSnoozeUsedUp_theAlarmOffersNoSnoozeAndWhenUnansweredStopsAsMissed() throws Exception {
        saveAlarm(1);
        // The row's silence setting is changed after saveAlarm, so the row is saved again for the
        // receiver to read it.
        AlarmState.silenceAfter[0] = 11; // silence after 5 s
        SettingsStore.saveAlarms(app);
        ring();
        press(notification(1003), 1);
        // The last snooze is used, so none remain.
        assertEquals(0, AlarmState.remainingSnoozes[0]);

        ring(); // the snooze slot
        // With no snoozes left, the ringing notification has only Stop.
        assertEquals(1, notification(1003).actions.length);
        // Advancing the clock 6 s passes the 5 s silence time. The alarm then stops unanswered:
        // the ringing notification goes, the missed notice 2001 appears, the one-time alarm is
        // switched off, and no slot remains.
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);

        assertNull(notification(1003));
        assertNotNull(notification(2001));
        assertFalse(AlarmState.alarmActive[0]);
        assertTrue(slots().isEmpty());
    }

    @Test
    public void onASilentPhoneAnAlarmNotSetToRingThereLeavesTheAlarmVolumeAsItWas() throws Exception {
        saveAlarm(0);
        AlarmState.silenceAfter[0] = 11;
        SettingsStore.saveAlarms(app);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The ringer is silenced and the alarm stream set to 5 before ringing.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 5, 0);
        MyAlarmReceiver.savedVolume = 0; // as in a fresh process
        ring();
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);

        assertNotNull(notification(2001));
        // Once the unanswered alarm is silenced, the alarm stream is back at the 5 it had before
        // ringing.
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_ALARM));
    }

    /** Row 0, silenced after 5 s, rings on a locked phone: the ringing notification opens its screen. */
    private ActivityController<AlarmFireActivity1> ringOnALockedPhone(int remainingSnoozes) throws Exception {
        saveAlarm(remainingSnoozes);
        AlarmState.silenceAfter[0] = 11;
        SettingsStore.saveAlarms(app);
        // Restricted input mode makes the keyguard shadow report the phone as locked.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        ring();
        return Robolectric.buildActivity(AlarmFireActivity1.class, shadowOf(notification(1003).fullScreenIntent).getSavedIntent()).setup();
    }

    @Test
    public void onALockedPhoneTheRingingScreenRingsAndStopsAnUnansweredAlarmAsMissed() throws Exception {
        // Zero snoozes, so no snooze path can interfere with the missed-alarm outcome.
        AlarmFireActivity1 activity = ringOnALockedPhone(0).get();
        assertTrue(MyAlarmReceiver.mediaPlayer.isPlaying());

        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);

        // When the 5 s silence time passes, the screen finishes by itself, the missed notice 2001
        // appears, the alarm is switched off and the player is released.
        assertTrue(activity.isFinishing());
        assertNotNull(notification(2001));
        assertNull(notification(1003));
        assertFalse(AlarmState.alarmActive[0]);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(MyAlarmReceiver.mediaPlayer).getState());
    }

    @Test
    public void onALockedPhoneStopFromTheNotificationClosesTheRingingScreenAndItsSilenceTimer() throws Exception {
        // Six snoozes remain, so a silence timer that still fired could snooze the alarm and post
        // the snooze notice 900.
        ActivityController<AlarmFireActivity1> screen = ringOnALockedPhone(6);
        press(notification(1003), 0);
        assertTrue(screen.get().isFinishing());
        // Destroys the finished screen before the clock moves, as the system would.
        screen.destroy();
        // Advancing past the silence time shows that the stopped screen's timer did nothing: no
        // snooze, no snooze notice 900, and no slot for the one-time alarm.
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);

        assertFalse(AlarmState.isAlarmSnoozed[0]);
        assertNull(notification(900));
        assertTrue(slots().isEmpty());
    }

    @Test
    public void whileTheNightClockShowsTheRingingScreenOpensDirectlyAndStartsTheSoundItself() throws Exception {
        saveAlarm(6);
        AlarmState.isSystemTheme = true; // DreamActivity in front
        ring();

        // With the night clock in front, no ringing notification is posted; instead
        // AlarmFireActivity1 is started directly.
        assertNull(notification(1003));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmFireActivity1.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(AlarmFireActivity1.class, started).setup();
        // Sound and vibration are checked only after the screen has been set up.
        assertTrue(MyAlarmReceiver.mediaPlayer.isPlaying());
        assertTrue(vibrating());
    }

    @Test
    public void spotifyAlarmWithoutNetworkRingsTheBundledToneAndSnoozesWithoutTheSpotifyApp() throws Exception {
        // The bundled default tone is registered with both media shadows, since the player is
        // expected to fall back to it.
        DataSource tone = DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.tone_default));
        ShadowMediaPlayer.addMediaInfo(tone, new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaMetadataRetriever.addMetadata(tone, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        // No active network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        saveAlarm(6);
        // Sound type 6 with a track URI stored in ringtoneUris2. It is saved again so the receiver
        // reads the changed row.
        AlarmState.alarmSoundType[0] = 6;
        AlarmState.ringtoneUris2[0] = "spotify:track:0";
        SettingsStore.saveAlarms(app);
        ring();
        // Without a network, the player's source is the bundled tone, not the track.
        assertEquals(tone, shadowOf(MyAlarmReceiver.mediaPlayer).getDataSource());

        press(notification(1003), 1);

        // Snooze releases the fallback player and still marks the row snoozed.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(MyAlarmReceiver.mediaPlayer).getState());
        assertTrue(AlarmState.isAlarmSnoozed[0]);
    }
}
