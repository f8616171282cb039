package ixlatec.alarmclockxs;

/**
 * The horizontal placement of WidgetCombinedClock: the same provider under a second name, refreshed
 * together with it (MainActivity onPause).
 */
public class WidgetCombinedClockH extends WidgetCombinedClock {
}
