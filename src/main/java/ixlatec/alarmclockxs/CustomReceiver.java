package ixlatec.alarmclockxs;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The minute tick of the clock widgets. Request code 603 (the widgets' onEnabled, MainActivity) is
 * a one-shot alarm at second 5 of the next minute, so each tick arms the next one; request code 500
 * (boot) repeats by itself.
 */
public class CustomReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        update(context, manager, new WidgetCalendar6());
        update(context, manager, new WidgetCombinedClock());
        update(context, manager, new WidgetCombinedClockH());
        update(context, manager, new WidgetDigitalS9());
        update(context, manager, new WidgetAnalogClockSmall());

        // The next tick, armed as the widgets' onEnabled arms the first one.
        new WidgetCalendar6().onEnabled(context);
    }

    private static void update(Context context, AppWidgetManager manager, AppWidgetProvider provider) {
        provider.onUpdate(context, manager, manager.getAppWidgetIds(new ComponentName(context, provider.getClass())));
    }
}
