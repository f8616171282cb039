package ixlatec.alarmclockxs;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import alarm.settings.AlarmScheduler;
import alarm.settings.AlarmState;
import alarm.settings.SettingsStore;

/**
 * The action of snooze notification 900 ("ACTION_SNOOZE", extra "notAlarmID" = row index): cancels
 * that row's snooze with the same steps as the row menu's reset in AlarmAdapter.
 */
public class AlarmSnoozeNotReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int i = intent.getIntExtra("notAlarmID", 0);
        SettingsStore.loadAlarms(context);

        // A one-time row gets todayTomorrowFlag 1 before it is recomputed, as in AlarmAdapter's reset.
        if (!AlarmState.mondayFlags[i] && !AlarmState.tuesdayFlags[i] && !AlarmState.wednesdayFlags[i] && !AlarmState.thursdayFlags[i]
                && !AlarmState.fridayFlags[i] && !AlarmState.saturdayFlags[i] && !AlarmState.sundayFlags[i]) {
            AlarmState.todayTomorrowFlag[i] = 1;
        }
        AlarmState.isAlarmSnoozed[i] = false;
        AlarmState.incrementCounter(i);
        AlarmScheduler.computeAlarmType(i);
        // scheduleAlarms cancels notification 900 and posts it again only for rows still snoozed.
        AlarmScheduler.scheduleAlarms(context, true);
        SettingsStore.saveAlarms(context);

        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, WidgetAlarm.class));
        new WidgetAlarm().onUpdate(context, manager, ids);
    }
}
