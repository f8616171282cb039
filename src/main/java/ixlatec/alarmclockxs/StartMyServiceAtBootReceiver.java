/*
 * Resets in-memory alarm state, reloads every saved setting group and reschedules the alarms
 * whenever this receiver gets a broadcast. It then arms up to two further broadcasts through
 * AlarmManager. One repeats every minute to CustomReceiver when AlarmState.userLevel is below 8.
 * The other fires once, 30 seconds later, to BedClockAutoStartReceiver when bedClockAutoStart is
 * set. Request codes 500 and 501 keep the two PendingIntents apart.
 */
package ixlatec.alarmclockxs;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import alarm.settings.AlarmState;
import alarm.settings.SettingsStore;
import alarm.settings.AlarmScheduler;

import java.util.Calendar;

public class StartMyServiceAtBootReceiver extends BroadcastReceiver
{
    /**
     * These are set only inside onReceive; the scheduled alarms stay registered with AlarmManager
     * after this receiver returns.
     */
    private AlarmManager alarmManager;
    private PendingIntent alarmPendingIntent;

    private AlarmManager autoStartAlarmManager;
    private PendingIntent autoStartPendingIntent;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Reset the runtime state and reload the saved settings

            AlarmState.maxAlarms=500;
            AlarmState.timeFlag=false;

            AlarmState.defaultFlag=false;

            // Marks slots 0 to 39 as both empty and invalid before any settings are reloaded.
            for (int i = 0; i < 40; i++) {
                AlarmState.cacheHasData[i] = false;
                AlarmState.cacheValid[i] = false;
            }

            SettingsStore.loadAlarms(context);

            SettingsStore.loadTimerPrefs(context);

            SettingsStore.loadClockFormat(context);

            SettingsStore.loadChron(context);

            SettingsStore.loadDream(context);

            SettingsStore.loadAlwaysOn(context);

            SettingsStore.loadTimers(context);

            SettingsStore.loadTimerStopped(context);

            // Runs after every load call so scheduling works from the freshly read values.
            AlarmScheduler.scheduleAlarms(context,true);



        // Starter alarm that repeats every minute, beginning at the next full minute


        if (AlarmState.userLevel<8)
        {
            this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            this.alarmPendingIntent = PendingIntent.getBroadcast(context, 500, new Intent(context, CustomReceiver.class), PendingIntent.FLAG_MUTABLE);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTimeInMillis(System.currentTimeMillis());
            calendar2.add(Calendar.MINUTE, 1);
            calendar2.set(Calendar.SECOND, 0);
            // Type 1 is AlarmManager.RTC, which does not wake the device. Example: at 10:15:42 the
            // first trigger lands in second 10:16:00, then it repeats every 60000 ms.
            this.alarmManager.setRepeating(1, calendar2.getTimeInMillis(), 60000, this.alarmPendingIntent);
        }

        if (AlarmState.bedClockAutoStart) {
            autoStartAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            autoStartPendingIntent = PendingIntent.getBroadcast(context, 501, new Intent(context, BedClockAutoStartReceiver.class), PendingIntent.FLAG_MUTABLE);
            Calendar calendar = Calendar.getInstance();
            // One-shot wakeup 30 s from now; unlike the minute alarm it is not repeated.
            autoStartAlarmManager.set(
                    AlarmManager.RTC_WAKEUP,
                    (calendar.getTimeInMillis() + 30000L), // trigger the alarm in 30 seconds
                    autoStartPendingIntent);
        }
    }


}
