package ixlatec.alarmclockxs;

import android.appwidget.AppWidgetProvider;

/**
 * An older calendar widget, only named to be refreshed (MyJobScheduler, Global) and disabled at
 * start (MainActivity); it draws nothing.
 */
public class WidgetCalendar5 extends AppWidgetProvider {
}
