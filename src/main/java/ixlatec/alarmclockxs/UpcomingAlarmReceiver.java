/*
 * Posts the ongoing upcoming-alarm notification from the saved next-alarm info. Tapping it opens
 * MainActivity, and its one action button broadcasts to UpcomingAlarmNotReceiver. Nothing is
 * posted, vibrated or played when skipNext is set for the next alarm. Otherwise it may vibrate
 * and, when the chime is on, raise the alarm stream and play the bundled bell sound through a
 * MediaPlayer, which this class releases in onCompletion once playback ends.
 */
package ixlatec.alarmclockxs;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import alarm.settings.AlarmState;
import alarm.settings.SettingsStore;

import java.io.IOException;

public class UpcomingAlarmReceiver extends BroadcastReceiver implements MediaPlayer.OnCompletionListener {
    /**
     * Used both to create the channel and to build the notification, so the two must match.
     */
    private static final String UPCOMING_ALARM_NOTIFICATION_CHANNEL_ID = "Upcoming Alarm Notification";

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Registered on each chime player, so every player is freed after the bell finishes.
        mediaPlayer.release();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        SettingsStore.loadUpcomingAlarmInfo(context);
        SettingsStore.loadNextAlarmText(context);
        SettingsStore.loadAlarms(context);
        SettingsStore.loadTimerPrefs(context);

        Intent myIntent = new Intent(context, MainActivity.class);

        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Vibration pattern: no delay, 500 ms on, 500 ms off
        long pattern[] = { 0L, 500L, 500L };




        // FLAG_ONE_SHOT lets this tap intent be sent a single time.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, myIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);


        NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);

        // These parameters are for setting up Oreo notification channel
        CharSequence name = context.getString(R.string.upcoming_alarm) + ": " + context.getString(R.string.none1);

        int importance = NotificationManager.IMPORTANCE_HIGH;

        String contentText1;


        String ringtone = "android.resource://" + context.getPackageName() + "/" + R.raw.bell;

        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(UPCOMING_ALARM_NOTIFICATION_CHANNEL_ID, name, importance);
            // The channel itself stays silent; the chime is played separately through MediaPlayer
            // so its volume can be set below.
            channel.setSound(null, null);

            channel.setShowBadge(true);

            notificationManager.createNotificationChannel(channel);
        }

        // here we set the actions and the content of the notification bar entry
        Intent skipNIntent = new Intent(context, UpcomingAlarmNotReceiver.class);
        skipNIntent.setAction("ACTION_UPCOMING");
        skipNIntent.putExtra("nextID", AlarmState.nextAlarmId);

        PendingIntent btPendingIntent1 = PendingIntent.getBroadcast(context, 0, skipNIntent, PendingIntent.FLAG_MUTABLE);

        String sk_str = "";

        // A repeating alarm gets the deskip label and a one-off alarm gets the skip label; the
        // receiver handles the two cases differently.
        if (AlarmState.nextAlarmRepeating) {
            sk_str = context.getString(R.string.deskip);
        } else {
            sk_str = context.getString(R.string.skip);

        }

        if ("".equals(AlarmState.nextAlarmName)) {
            contentText1=AlarmState.nextAlarmText;
        } else {
            // Example: name Work and text 7:00 give Work:  7:00, with two spaces.
            contentText1= AlarmState.nextAlarmName + ":  " + AlarmState.nextAlarmText;
        }

        if (!AlarmState.skipNext[AlarmState.nextAlarmId]) { //If alarm is not skipped
                // Notification Builder

                NotificationCompat.Builder nb = new NotificationCompat.Builder(context, UPCOMING_ALARM_NOTIFICATION_CHANNEL_ID)
                        .setDefaults(-1)
                        .setSmallIcon(R.drawable.cont_saved)
                        .setContentTitle(context.getString(R.string.none1))
                        .setContentText(contentText1)
                        .setColor(context.getResources().getColor(R.color.colorPrimary))
                        .setContentIntent(pendingIntent)
                        .setPriority(2)
                        .setWhen(0)
                        .setOngoing(true)
                        .setAutoCancel(false)
                        .addAction(R.drawable.ic_menu_send,sk_str,btPendingIntent1);

                // setDefaults(-1) turns on all defaults and setPriority(2) is maximum priority; id
                // 0 is also the one UpcomingAlarmNotReceiver cancels.
                notificationManager.notify(0, nb.build());

                //Vibrate

            if (AlarmState.upcomingAlarmVibrate) {
                Vibrator v = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
                // Repeat index 2 makes the vibrator loop back to the 500 ms pause after the first
                // pass, and it keeps going until cancelled.
                v.vibrate(pattern, 2);
            }

            if (AlarmState.upcomingAlarmChime) { // then we play the upcoming alarm sound
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
                audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
                // Sets the alarm stream one step below its maximum with no UI flags; for a maximum
                // of 7 it becomes 6.
                audioManager.setStreamVolume(AudioManager.STREAM_ALARM, maxVolume - 1, 0);

                MediaPlayer mp = null;
                mp = new MediaPlayer();
                mp.setOnCompletionListener(this);

                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .build();
                mp.setAudioAttributes(audioAttributes);

                mp.setVolume(0, 0);
                // selectedVol is alarmVolume × 50, so a alarmVolume of 2 gives 100.
                int selectedVol = (int) (AlarmState.alarmVolume[AlarmState.nextAlarmId] * 0.5F * 100.0F * 1.0);
                int sysVol = (int) (100);
                double volume;
                // sysVol times 100 is 10000. Example: alarmVolume 2 gives selectedVol 100, and 1 -
                // ln(9900)/ln(10000) is about 0.0011; selectedVol 0 gives 0, i.e. silence.
                volume = 1 - (Math.log(sysVol * 100 - selectedVol) / Math.log((sysVol * 100)));

                try {
                    // The computed value is doubled, giving about 0.0022 in the example; any
                    // exception leaves the player at 0.
                    mp.setVolume((float) volume * 2, (float) volume * 2);
                } catch (Exception e) {
                }


                try {
                    // A failure is only logged; prepare and start still run afterwards.
                    mp.setDataSource(context, Uri.parse(ringtone));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    // Synchronous prepare, so the resource is loaded on the thread running
                    // onReceive before start.
                    mp.prepare();

                } catch (IOException e) {
                    e.printStackTrace();
                }

                mp.start();

            }
            }

    }
}
