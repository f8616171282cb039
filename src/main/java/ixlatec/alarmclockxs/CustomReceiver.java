package ixlatec.alarmclockxs;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.premium.SystemUtils;

import java.util.Calendar;

/**
 * The minute tick of the clock widgets. Request code 603 (the widgets' onEnabled, MainActivity) is
 * a one-shot alarm at second 5 of the next minute, so each tick arms the next one; request code 500
 * (boot) repeats by itself.
 */
public class CustomReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        update(context, manager, WidgetCalendar6.class, new WidgetCalendar6());
        update(context, manager, WidgetCombinedClock.class, new WidgetCombinedClock());
        update(context, manager, WidgetCombinedClockH.class, new WidgetCombinedClockH());
        update(context, manager, WidgetDigitalS9.class, new WidgetDigitalS9());
        update(context, manager, WidgetAnalogClockSmall.class, new WidgetAnalogClockSmall());

        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 603, new Intent(context, CustomReceiver.class), PendingIntent.FLAG_MUTABLE);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, 1);
        calendar.set(Calendar.SECOND, 5);
        SystemUtils.setExactAlarm(context, 1, calendar.getTimeInMillis(), alarmIntent);
    }

    private static void update(Context context, AppWidgetManager manager, Class<?> provider, AppWidgetProvider instance) {
        instance.onUpdate(context, manager, manager.getAppWidgetIds(new ComponentName(context, provider)));
    }
}
