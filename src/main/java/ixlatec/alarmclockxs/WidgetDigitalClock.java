package ixlatec.alarmclockxs;

import android.appwidget.AppWidgetProvider;

/**
 * An older digital clock widget, only named to be refreshed (MyJobScheduler, Global) and disabled
 * at start (MainActivity); it draws nothing.
 */
public class WidgetDigitalClock extends AppWidgetProvider {
}
