/*
 * Draws an Android home-screen widget for one stored alarm and turns that alarm on or off when its
 * button is tapped. updateWidget looks up the alarm row picked for the widget id, reloads the
 * shared AlarmState statics from SettingsStore and fills a RemoteViews with the time, repeat text,
 * icons and a colour theme, then hands it to AppWidgetManager. The toggle button sends a broadcast
 * back to this provider. onReceive flips the row's active flag, saves it, reschedules through
 * AlarmScheduler and redraws every instance. The static alarmIndex field carries the current
 * widget's row from updateWidget into applyTheme, so it must be set before applyTheme runs.
 */
package ixlatec.alarmclockxs;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.RemoteViews;

import alarm.settings.AlarmState;
import alarm.settings.SettingsStore;
import alarm.settings.AlarmScheduler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Implementation of App Widget functionality.
 */
public class WidgetAlarm extends AppWidgetProvider {
    /**
     * Action string put on the toggle broadcast built in updateWidget; onReceive acts only on
     * intents whose action equals it, so the two must stay the same value.
     */
    public static String buttonAction = "ixlatec.alarmclockxs.WIDGET_BUTTON";
    /**
     * Row of the AlarmState arrays for the widget being drawn. It is static, so it is shared by
     * all instances: updateWidget overwrites it for each widget id in turn, and applyTheme reads
     * it rather than taking a parameter.
     */
    public static int alarmIndex=0;

    /**
     * Applies the user's widget look: the background image is tinted with widgetColor and faded by
     * widgetTransparency, and the toggle image is dimmed when the alarm is off. Call it only after
     * alarmIndex is set for the widget being drawn.
     */
    private static void applyTheme(Context context, int appWidgetId, RemoteViews views) {
        // Converts a transparency percentage into an alpha value from 0 to 255; the cast drops the
        // fraction. For example, 0 gives about 255 (opaque), 50 gives (100-50)*2.55 = 127.5, cut
        // to 127, and 100 gives 0 (invisible).
        int alphaButton= (int)( (100 - AlarmState.widgetTransparency ) * 2.55f );

        int iconC=0;
        // The default label sits before case 0 and falls through into it, so any widgetColor
        // outside 0 to 5 gets the white tint.
        switch (AlarmState.widgetColor) {
            default:
            case 0:
                iconC= context.getResources().getColor(R.color.white);
                break;
            case 1:
                iconC= context.getResources().getColor(R.color.purple_200);
                break;
            case 2:
                iconC= context.getResources().getColor(R.color.teal_200);
                break;
            case 3:
                iconC= context.getResources().getColor(R.color.pink);
                break;
            case 4:
                iconC= context.getResources().getColor(R.color.orange);
                break;
            case 5:
                iconC= context.getResources().getColor(R.color.black);
                break;

        }

        // The toggle image is fully opaque (255) for an active alarm and about 30 percent opaque
        // (76 of 255) for an inactive one. Because this reads alarmActive[alarmIndex], the static
        // index must already point at this widget's row.
        views.setInt(R.id.img_view, "setImageAlpha", AlarmState.alarmActive[alarmIndex] ? 255: 76);
        // setColorFilter tints the background drawable with the chosen colour, and setImageAlpha
        // then fades it by the transparency setting. Both are sent as method calls by name, which
        // RemoteViews applies to the hosted ImageView.
        views.setInt(R.id.background_view, "setColorFilter",iconC);
        views.setInt(R.id.background_view, "setImageAlpha", alphaButton);
    }

    /**
     * Rebuilds and pushes the views for one widget id. If at least one alarm exists and this
     * widget's row is below AlarmState.alarmIndex, the full alarm layout is drawn. If
     * AlarmState.alarmIndex is 0, a placeholder layout that opens the app is drawn. If neither
     * holds, the method returns without calling updateAppWidget, and the widget keeps whatever it
     * showed before.
     */
    static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId ) {
        // The row chosen for this widget is read from storage kept by the configure activity. A
        // negative result is clamped to row 0, so an unknown or unconfigured widget falls back to
        // the first alarm.
        alarmIndex=  WidgetAlarmConfigureActivity.loadAlarmIndex(context, appWidgetId );
        if(alarmIndex <0) alarmIndex=0;
        // These loads fill the AlarmState statics that every later line reads, so they must run
        // before any array access below. Running them on each redraw means the widget shows the
        // last saved state rather than stale in-memory values.
        SettingsStore.loadAlarms(context);
        SettingsStore.loadWidgetSettings(context);

        SettingsStore.loadClockFormat(context);

        // The row index is checked against AlarmState.alarmIndex before it is used, so a widget
        // whose stored row is at or past that bound never indexes the arrays.
        if (AlarmState.alarmIndex !=0) {

            if (alarmIndex < AlarmState.alarmIndex ) {
                RemoteViews views;

                // Text colour themes 1, 2 and 6 use the widget_alarm1 layout. All other values use
                // widget_alarm. Both layouts must define the view ids set below.
                if (AlarmState.widgetTextColor == 1 ||  AlarmState.widgetTextColor==6 || AlarmState.widgetTextColor==2  )
                    views = new RemoteViews(context.getPackageName(), R.layout.widget_alarm1);
                else
                    views = new RemoteViews(context.getPackageName(), R.layout.widget_alarm);


                // Stays empty in 24-hour mode, so the ampm view is cleared rather than keeping an
                // old suffix.
                String ampm ="";

                // With use12HourFormat set, the time is built in 12-hour form with an AM/PM
                // suffix. Otherwise the hour is shown as two digits with no suffix.
                if (AlarmState.use12HourFormat){
                    // An alarmAmPm value of false takes the AM branch. Hour 0 is shown as 12 (0:05
                    // becomes 12:05 AM), and other hours are shown as stored.
                    if (!AlarmState.alarmAmPm[alarmIndex]) {
                        int hh= AlarmState.alarmHour[alarmIndex];
                        if (hh ==0) hh=12;
                        views.setTextViewText(R.id.appwidget_text, AlarmState.formatNumber(hh) + ":" + AlarmState.formatTwoDigits(AlarmState.alarmMinute[alarmIndex]));
                        ampm ="AM";
                    }else {
                        // PM branch: 12 is kept as is and any other hour has 12 taken off. For
                        // example, a stored 15 with minute 30 becomes 3:30 PM, and a stored 12
                        // stays 12:xx PM.
                        int hh = AlarmState.alarmHour[alarmIndex];
                        if (hh == 12) hh = 12;
                        else hh-=12;

                        views.setTextViewText(R.id.appwidget_text, AlarmState.formatNumber(hh) + ":" + AlarmState.formatTwoDigits(AlarmState.alarmMinute[alarmIndex]));
                        ampm = "PM";
                    }
                }
                else {
                    // 24-hour mode pads both hour and minute with formatTwoDigits, while the
                    // 12-hour branches use formatNumber for the hour.
                    views.setTextViewText(R.id.appwidget_text, AlarmState.formatTwoDigits(AlarmState.alarmHour[alarmIndex]) + ":" + AlarmState.formatTwoDigits(AlarmState.alarmMinute[alarmIndex]));
                    ampm="";
                }
                views.setTextViewText(R.id.ampm, ampm);

                // Each indicator is shown only when its setting is above zero and removed with
                // GONE otherwise, so the hidden icon takes up no space in the row.
                views.setViewVisibility(R.id.repeat_icon, (AlarmState.alarmVibrate[alarmIndex]>0?View.VISIBLE: View.GONE));
                views.setViewVisibility(R.id.widget_icon, (AlarmState.alarmMath[alarmIndex]>0?View.VISIBLE: View.GONE) );
                // first_color is always hidden on this path; it is still given a colour filter
                // later, which has no visible effect while it is GONE.
                views.setViewVisibility(R.id.first_color, View.GONE);

                // Picks the category icon for second_color from alarmSoundType 0 to 6. There is no
                // default case, so any other value leaves the image defined in the layout.
                switch (AlarmState.alarmSoundType[alarmIndex]) {
                    case 0:
                        views.setImageViewResource( R.id.second_color,R.drawable.ic_alarm_on);
                        break;
                    case 1:
                        views.setImageViewResource( R.id.second_color,R.drawable.ic_corazon);
                        break;
                    case 2:
                        views.setImageViewResource( R.id.second_color,R.drawable.ic_home);
                        break;
                    case 3:
                        views.setImageViewResource( R.id.second_color,R.drawable.ic_moon);
                        break;
                    case 4:
                        views.setImageViewResource( R.id.second_color,R.drawable.ic_baby);
                        break;
                    case 5:
                        views.setImageViewResource( R.id.second_color,R.drawable.ic_suitcase);
                        break;
                    case 6:
                        views.setImageViewResource( R.id.second_color,R.drawable.ic_game);
                        break;

                }

                views.setTextViewText(R.id.alarm_note, AlarmState.alarmNotes[alarmIndex]);

                // Calendar fields come from futureYear as YEAR, futureMonth as MONTH (zero-based, so
                // 0 is January) and futureDay as DAY_OF_MONTH. The default lenient Calendar rolls
                // values over, e.g. day 32 in January gives February 1.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, AlarmState.futureYear[alarmIndex]);
                calendar.set(Calendar.MONTH, AlarmState.futureMonth[alarmIndex]);
                calendar.set(Calendar.DAY_OF_MONTH, AlarmState.futureDay[alarmIndex]);
                // The pattern gives the short weekday, short month and unpadded day in the device
                // locale, for example "Mon, Jan 5" in English. This text is computed every time
                // but only reaches the screen in case 13; the other cases replace it.
                SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM d", Locale.getDefault());
                String fecha = sdf.format(calendar.getTime());


                // todayTomorrowFlag picks the repeat line. Cases 0 to 11 show a fixed string
                // resource, 12 builds text from the seven weekday flags, and 13 shows the
                // formatted date. Values outside 0 to 13 leave date_repeat with the layout's text.
                // The snooze and skip checks further down can overwrite whatever is set here.
                switch (AlarmState.todayTomorrowFlag[alarmIndex]) {
                    case 0:
                        fecha=  context.getResources().getString(R.string.once);
                        views.setTextViewText(R.id.date_repeat, fecha);
                        break;
                    case 1:
                        fecha=  context.getResources().getString(R.string.every_month);
                        views.setTextViewText(R.id.date_repeat, fecha );
                        break;
                    case 2:
                        fecha=  context.getResources().getString(R.string.custom_days);
                        views.setTextViewText(R.id.date_repeat, fecha );
                        break;
                    case 3:
                        fecha=  context.getResources().getString(R.string.daily_all);
                        views.setTextViewText(R.id.date_repeat, fecha );
                        break;
                    case 4:
                        fecha=  context.getResources().getString(R.string.every_year);
                        views.setTextViewText(R.id.date_repeat, fecha );
                        break;
                    case 5:
                        fecha=  context.getResources().getString(R.string.workdays);
                        views.setTextViewText(R.id.date_repeat, fecha );
                        break;
                    case 6:
                        fecha=  context.getResources().getString(R.string.monday);
                        views.setTextViewText(R.id.date_repeat, fecha );
                        break;
                    case 7:
                        fecha=  context.getResources().getString(R.string.every_sunday);
                        views.setTextViewText(R.id.date_repeat, fecha );
                        break;
                    case 8:
                        fecha=  context.getResources().getString(R.string.every_friday);
                        views.setTextViewText(R.id.date_repeat, fecha );
                        break;
                    case 9:
                        fecha=  context.getResources().getString(R.string.every_day);
                        views.setTextViewText(R.id.date_repeat, fecha );
                        break;
                    case 10:
                        fecha=  context.getResources().getString(R.string.and_weekdays) ;
                        views.setTextViewText(R.id.date_repeat, fecha );
                        break;
                    case 11:
                        fecha=  context.getResources().getString(R.string.every_week)  ;
                        views.setTextViewText(R.id.date_repeat, fecha );
                        break;
                    case 12:
                        // The flags are passed in Monday-to-Sunday order, and joinWeekdays turns
                        // this row's selected days into one string.
                        fecha = AlarmState.joinWeekdays(AlarmState.mondayFlags[alarmIndex],AlarmState.tuesdayFlags[alarmIndex],AlarmState.wednesdayFlags[alarmIndex],AlarmState.thursdayFlags[alarmIndex],AlarmState.fridayFlags[alarmIndex],AlarmState.saturdayFlags[alarmIndex], AlarmState.sundayFlags[alarmIndex] );
                        views.setTextViewText(R.id.date_repeat, fecha );
                        break;
                    case 13: // formatted date

                        views.setTextViewText(R.id.date_repeat, fecha );
                        break;
                }

                // Colours for text and icons depend on widgetTextColor and on whether the alarm is
                // active. The inactive branch of each case uses a darker or muted shade, and the
                // active branch uses the brighter shade, with the toggle image mostly tinted
                // second_background. Values other than 0 to 6 leave the colours set by the layout.
                // applyTheme, which runs later, sets alpha on the same toggle image but not its
                // colour filter, so the two do not overwrite each other.
                switch (AlarmState.widgetTextColor) {
                    case 0:

                        // In theme 0, only next_alarm has one colour, gray_dark1, for both states;
                        // the other views switch between gray_dark0 when inactive and white or
                        // black when active.
                        views.setTextColor(R.id.next_alarm, context.getResources().getColor(R.color.gray_dark1));


                        if (!AlarmState.alarmActive[alarmIndex]) {
                            views.setTextColor(R.id.appwidget_text, context.getResources().getColor(R.color.gray_dark0)); views.setTextColor(R.id.alarm_note, context.getResources().getColor(R.color.gray_dark0));
                            views.setTextColor(R.id.date_repeat, context.getResources().getColor(R.color.gray_dark0)); views.setTextColor(R.id.ampm, context.getResources().getColor(R.color.gray_dark0));
                            views.setInt(R.id.img_view, "setColorFilter", context.getResources().getColor(R.color.black));
                            views.setInt(R.id.first_color, "setColorFilter", context.getResources().getColor(R.color.gray_dark0));
                            views.setInt(R.id.second_color, "setColorFilter", context.getResources().getColor(R.color.gray_dark0));
                            views.setInt(R.id.repeat_icon, "setColorFilter", context.getResources().getColor(R.color.gray_dark0));
                            views.setInt(R.id.widget_icon, "setColorFilter", context.getResources().getColor(R.color.gray_dark0));
                        }else{

                            views.setTextColor(R.id.appwidget_text, Color.WHITE);views.setTextColor(R.id.alarm_note, Color.WHITE);
                            views.setTextColor(R.id.date_repeat, Color.WHITE);views.setTextColor(R.id.ampm, Color.WHITE);
                            views.setInt(R.id.img_view, "setColorFilter",context.getResources().getColor(R.color.second_background));
                            views.setInt(R.id.first_color, "setColorFilter", context.getResources().getColor(R.color.black));
                            views.setInt(R.id.second_color, "setColorFilter", context.getResources().getColor(R.color.black));
                            views.setInt(R.id.repeat_icon, "setColorFilter", context.getResources().getColor(R.color.black));
                            views.setInt(R.id.widget_icon, "setColorFilter", context.getResources().getColor(R.color.black));
                        }
                        break;

                    case 1:

                        if (!AlarmState.alarmActive[alarmIndex]) {
                            views.setTextColor(R.id.next_alarm, context.getResources().getColor(R.color.github_gray));
                            views.setTextColor(R.id.appwidget_text, context.getResources().getColor(R.color.github_gray));views.setTextColor(R.id.alarm_note, context.getResources().getColor(R.color.github_gray));
                            views.setTextColor(R.id.date_repeat, context.getResources().getColor(R.color.github_gray));views.setTextColor(R.id.ampm, context.getResources().getColor(R.color.github_gray));
                            views.setInt(R.id.img_view, "setColorFilter",context.getResources().getColor(R.color.light_blue));
                            views.setInt(R.id.first_color, "setColorFilter",  context.getResources().getColor(R.color.gray2));
                            views.setInt(R.id.second_color, "setColorFilter",  context.getResources().getColor(R.color.gray2));
                            views.setInt(R.id.repeat_icon, "setColorFilter",  context.getResources().getColor(R.color.gray2));
                            views.setInt(R.id.widget_icon, "setColorFilter", context.getResources().getColor(R.color.gray2));
                        }else{

                            views.setTextColor(R.id.next_alarm, context.getResources().getColor(R.color.light_blue));
                            views.setTextColor(R.id.appwidget_text, context.getResources().getColor(R.color.light_blue));views.setTextColor(R.id.alarm_note, context.getResources().getColor(R.color.light_blue));
                            views.setTextColor(R.id.date_repeat, context.getResources().getColor(R.color.light_blue));views.setTextColor(R.id.ampm, context.getResources().getColor(R.color.light_blue));
                            views.setInt(R.id.img_view, "setColorFilter", context.getResources().getColor(R.color.second_background));
                            views.setInt(R.id.first_color, "setColorFilter", context.getResources().getColor(R.color.dark2_blue));
                            views.setInt(R.id.second_color, "setColorFilter", context.getResources().getColor(R.color.dark2_blue));
                            views.setInt(R.id.repeat_icon, "setColorFilter", context.getResources().getColor(R.color.dark2_blue));
                            views.setInt(R.id.widget_icon, "setColorFilter", context.getResources().getColor(R.color.dark2_blue));
                        }
                        break;

                    // Case 2 is placed after 4 in the source, but switch matching is by value, so
                    // the order of the cases does not change the result.
                    case 3:
                        if (!AlarmState.alarmActive[alarmIndex]) {
                            views.setTextColor(R.id.next_alarm, context.getResources().getColor(R.color.purple_dark));
                            views.setTextColor(R.id.appwidget_text, context.getResources().getColor(R.color.purple_dark));views.setTextColor(R.id.alarm_note, context.getResources().getColor(R.color.purple_dark));
                            views.setTextColor(R.id.date_repeat, context.getResources().getColor(R.color.purple_dark));views.setTextColor(R.id.ampm, context.getResources().getColor(R.color.purple_dark));
                            views.setInt(R.id.img_view, "setColorFilter", context.getResources().getColor(R.color.purple_0));
                            views.setInt(R.id.first_color, "setColorFilter",   context.getResources().getColor(R.color.purple_dark));
                            views.setInt(R.id.second_color, "setColorFilter",  context.getResources().getColor(R.color.purple_dark));
                            views.setInt(R.id.repeat_icon, "setColorFilter", context.getResources().getColor(R.color.purple_dark));
                            views.setInt(R.id.widget_icon, "setColorFilter", context.getResources().getColor(R.color.purple_dark));
                        }else{

                            views.setTextColor(R.id.next_alarm, context.getResources().getColor(R.color.purple_0));
                            views.setTextColor(R.id.appwidget_text, context.getResources().getColor(R.color.purple_0));views.setTextColor(R.id.alarm_note, context.getResources().getColor(R.color.purple_0));
                            views.setTextColor(R.id.date_repeat, context.getResources().getColor(R.color.purple_0));views.setTextColor(R.id.ampm, context.getResources().getColor(R.color.purple_0));
                            views.setInt(R.id.img_view, "setColorFilter", context.getResources().getColor(R.color.second_background));
                            views.setInt(R.id.first_color, "setColorFilter", context.getResources().getColor(R.color.purple_0));
                            views.setInt(R.id.second_color, "setColorFilter", context.getResources().getColor(R.color.purple_0));
                            views.setInt(R.id.repeat_icon, "setColorFilter", context.getResources().getColor(R.color.purple_0));
                            views.setInt(R.id.widget_icon, "setColorFilter", context.getResources().getColor(R.color.purple_0));
                        }
                        break;

                    case 4:
                        if (!AlarmState.alarmActive[alarmIndex]) {
                            views.setTextColor(R.id.next_alarm, context.getResources().getColor(R.color.red_0));
                            views.setTextColor(R.id.appwidget_text, context.getResources().getColor(R.color.red_0));views.setTextColor(R.id.alarm_note, context.getResources().getColor(R.color.red_0));
                            views.setTextColor(R.id.date_repeat, context.getResources().getColor(R.color.red_0));views.setTextColor(R.id.ampm, context.getResources().getColor(R.color.red_0));
                            views.setInt(R.id.img_view, "setColorFilter", context.getResources().getColor(R.color.red_claro));
                            views.setInt(R.id.first_color, "setColorFilter",  context.getResources().getColor(R.color.red_0));
                            views.setInt(R.id.second_color, "setColorFilter",   context.getResources().getColor(R.color.red_0));
                            views.setInt(R.id.repeat_icon, "setColorFilter",   context.getResources().getColor(R.color.red_0));
                            views.setInt(R.id.widget_icon, "setColorFilter", context.getResources().getColor(R.color.red_0));
                        }else{

                            views.setTextColor(R.id.next_alarm, context.getResources().getColor(R.color.red_claro));
                            views.setTextColor(R.id.appwidget_text, context.getResources().getColor(R.color.red_claro));views.setTextColor(R.id.alarm_note, context.getResources().getColor(R.color.red_claro));
                            views.setTextColor(R.id.date_repeat, context.getResources().getColor(R.color.red_claro));views.setTextColor(R.id.ampm, context.getResources().getColor(R.color.red_claro));
                            views.setInt(R.id.img_view, "setColorFilter", context.getResources().getColor(R.color.second_background));
                            views.setInt(R.id.first_color, "setColorFilter", context.getResources().getColor(R.color.red_claro));
                            views.setInt(R.id.second_color, "setColorFilter", context.getResources().getColor(R.color.red_claro));
                            views.setInt(R.id.repeat_icon, "setColorFilter", context.getResources().getColor(R.color.red_claro));
                            views.setInt(R.id.widget_icon, "setColorFilter", context.getResources().getColor(R.color.red_claro));
                        }
                        break;

                    case 2:

                        if (!AlarmState.alarmActive[alarmIndex]) {
                            views.setTextColor(R.id.next_alarm, context.getResources().getColor(R.color.yellow_fondo));
                            views.setTextColor(R.id.appwidget_text, context.getResources().getColor(R.color.yellow_fondo));views.setTextColor(R.id.alarm_note, context.getResources().getColor(R.color.yellow_fondo));
                            views.setTextColor(R.id.date_repeat, context.getResources().getColor(R.color.yellow_fondo));views.setTextColor(R.id.ampm, context.getResources().getColor(R.color.yellow_fondo));
                            views.setInt(R.id.img_view, "setColorFilter",context.getResources().getColor(R.color.pale_yellow));
                            views.setInt(R.id.first_color, "setColorFilter",  context.getResources().getColor(R.color.yellow_fondo));
                            views.setInt(R.id.second_color, "setColorFilter", context.getResources().getColor(R.color.yellow_fondo));
                            views.setInt(R.id.repeat_icon, "setColorFilter",   context.getResources().getColor(R.color.yellow_fondo));
                            views.setInt(R.id.widget_icon, "setColorFilter", context.getResources().getColor(R.color.yellow_fondo));

                        }else{

                            views.setTextColor(R.id.next_alarm, context.getResources().getColor(R.color.pale_yellow));
                            views.setTextColor(R.id.appwidget_text, context.getResources().getColor(R.color.pale_yellow));views.setTextColor(R.id.alarm_note, context.getResources().getColor(R.color.pale_yellow));
                            views.setTextColor(R.id.date_repeat, context.getResources().getColor(R.color.pale_yellow));views.setTextColor(R.id.ampm, context.getResources().getColor(R.color.pale_yellow));
                            views.setInt(R.id.img_view, "setColorFilter", context.getResources().getColor(R.color.second_background));
                            views.setInt(R.id.first_color, "setColorFilter",   context.getResources().getColor(R.color.pale_yellow));
                            views.setInt(R.id.second_color, "setColorFilter",  context.getResources().getColor(R.color.pale_yellow));
                            views.setInt(R.id.repeat_icon, "setColorFilter", context.getResources().getColor(R.color.pale_yellow));
                            views.setInt(R.id.widget_icon, "setColorFilter", context.getResources().getColor(R.color.pale_yellow));

                        }

                        break;
                    case 5:
                        if (!AlarmState.alarmActive[alarmIndex]) {
                            views.setTextColor(R.id.next_alarm, context.getResources().getColor(R.color.orange_dark));
                            views.setTextColor(R.id.appwidget_text, context.getResources().getColor(R.color.orange_dark));views.setTextColor(R.id.alarm_note, context.getResources().getColor(R.color.orange_dark));
                            views.setTextColor(R.id.date_repeat, context.getResources().getColor(R.color.orange_dark));views.setTextColor(R.id.ampm, context.getResources().getColor(R.color.orange_dark));
                            views.setInt(R.id.img_view, "setColorFilter", context.getResources().getColor(R.color.orange0));
                            views.setInt(R.id.first_color, "setColorFilter",  context.getResources().getColor(R.color.orange_dark));
                            views.setInt(R.id.second_color, "setColorFilter",   context.getResources().getColor(R.color.orange_dark));
                            views.setInt(R.id.repeat_icon, "setColorFilter",  context.getResources().getColor(R.color.orange_dark));
                            views.setInt(R.id.widget_icon, "setColorFilter", context.getResources().getColor(R.color.orange_dark));
                        }else{

                            views.setTextColor(R.id.next_alarm, context.getResources().getColor(R.color.orange0));
                            views.setTextColor(R.id.appwidget_text, context.getResources().getColor(R.color.orange0));views.setTextColor(R.id.alarm_note, context.getResources().getColor(R.color.orange0));
                            views.setTextColor(R.id.date_repeat, context.getResources().getColor(R.color.orange0));views.setTextColor(R.id.ampm, context.getResources().getColor(R.color.orange0));
                            // Unlike the other active branches, theme 5 tints the toggle image
                            // orange0, the same colour as its text, instead of second_background.
                            views.setInt(R.id.img_view, "setColorFilter", context.getResources().getColor(R.color.orange0));
                            views.setInt(R.id.first_color, "setColorFilter",  context.getResources().getColor(R.color.orange0));
                            views.setInt(R.id.second_color, "setColorFilter",  context.getResources().getColor(R.color.orange0));
                            views.setInt(R.id.repeat_icon, "setColorFilter",  context.getResources().getColor(R.color.orange0));
                            views.setInt(R.id.widget_icon, "setColorFilter", context.getResources().getColor(R.color.orange0));
                        }
                        break;
                    case 6:

                        if (!AlarmState.alarmActive[alarmIndex]) {
                            views.setTextColor(R.id.next_alarm, context.getResources().getColor(R.color.vibrator2b_dark));
                            views.setTextColor(R.id.appwidget_text, context.getResources().getColor(R.color.vibrator2b_dark));views.setTextColor(R.id.alarm_note, context.getResources().getColor(R.color.vibrator2b_dark));
                            views.setTextColor(R.id.date_repeat, context.getResources().getColor(R.color.vibrator2b_dark));views.setTextColor(R.id.ampm, context.getResources().getColor(R.color.vibrator2b_dark));
                            views.setInt(R.id.img_view, "setColorFilter", context.getResources().getColor(R.color.vibrator2b));
                            views.setInt(R.id.first_color, "setColorFilter", context.getResources().getColor(R.color.vibrator2b_dark));
                            views.setInt(R.id.second_color, "setColorFilter", context.getResources().getColor(R.color.vibrator2b_dark));
                            views.setInt(R.id.repeat_icon, "setColorFilter",context.getResources().getColor(R.color.vibrator2b_dark));
                            views.setInt(R.id.widget_icon, "setColorFilter", context.getResources().getColor(R.color.vibrator2b_dark));
                        }else{

                            views.setTextColor(R.id.next_alarm, context.getResources().getColor(R.color.vibrator2b));
                            views.setTextColor(R.id.appwidget_text, context.getResources().getColor(R.color.vibrator2b));views.setTextColor(R.id.alarm_note, context.getResources().getColor(R.color.vibrator2b));
                            views.setTextColor(R.id.date_repeat,context.getResources().getColor(R.color.vibrator2b));views.setTextColor(R.id.ampm, context.getResources().getColor(R.color.vibrator2b));
                            views.setInt(R.id.img_view, "setColorFilter", context.getResources().getColor(R.color.second_background));
                            views.setInt(R.id.first_color, "setColorFilter", context.getResources().getColor(R.color.vibrator2b));
                            views.setInt(R.id.second_color, "setColorFilter", context.getResources().getColor(R.color.vibrator2b));
                            views.setInt(R.id.repeat_icon, "setColorFilter", context.getResources().getColor(R.color.vibrator2b));
                            views.setInt(R.id.widget_icon, "setColorFilter", context.getResources().getColor(R.color.vibrator2b));
                        }

                        break;
                }




                // Snooze state replaces the repeat text with the snoozed label and the formatted
                // snooze time, in second_background colour. It runs after the repeat switch so
                // that it wins over the schedule text.
                if (AlarmState.isAlarmSnoozed[alarmIndex]) {
                    views.setTextColor(R.id.date_repeat, context.getResources().getColor(R.color.second_background));
                    views.setTextViewText(R.id.date_repeat, context.getResources().getString(R.string.snoozed) + " ("+ AlarmState.formatTime(AlarmState.snoozeMillis[alarmIndex])+")");
                }

                // Checked after the snooze block, so when both skipNext and isAlarmSnoozed are
                // set, the device_off text is the one shown.
                if (AlarmState.skipNext[alarmIndex]) {
                    views.setTextColor(R.id.date_repeat, context.getResources().getColor(R.color.second_background));
                    views.setTextViewText(R.id.date_repeat, context.getResources().getString(R.string.device_off) );
                }

                // Applied after the per-theme colour filters. It only adds the background tint and
                // alpha values and the toggle image alpha, so the colours chosen above stay in
                // place.
                applyTheme(context, appWidgetId, views);


                // En el caso que el usuario toque el texto, activity principal
                Intent intent = new Intent(context, MainActivity.class);
                // The request code is the widget id, so each widget instance gets its own
                // PendingIntent instead of sharing or replacing another widget's.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_MUTABLE);
                views.setOnClickPendingIntent(R.id.appwidget_text, pendingIntent); //activity
                // The tap target also covers the whole own_layout container, so tapping anywhere
                // on the row except the toggle image opens the app.
                views.setOnClickPendingIntent(R.id.own_layout, pendingIntent); //activity



                // Toggle button: broadcast back to this provider with the alarm index
                Intent intentOff1 = new Intent(context, WidgetAlarm.class);
                // The action makes onReceive treat this broadcast as a toggle. KEY_ID carries the
                // widget id and myTEXT carries the row index that onReceive flips.
                intentOff1.setAction(buttonAction);
                intentOff1.putExtra("KEY_ID", appWidgetId);
                // The row index is copied into the intent when the view is built, so the tap works
                // on the row shown at that moment even if the static alarmIndex later moves to
                // another widget.
                intentOff1.putExtra("myTEXT", alarmIndex);

                // FLAG_UPDATE_CURRENT replaces the extras of an existing broadcast PendingIntent
                // with the same widget id as request code. Without it, a redraw after the widget's
                // row changed could keep sending the old myTEXT index.
                views.setOnClickPendingIntent(R.id.img_view, PendingIntent.getBroadcast(context, appWidgetId,  intentOff1,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));



                // Instruct the widget manager to update the widget
                appWidgetManager.updateAppWidget(appWidgetId, views);

            }

        }

        // With AlarmState.alarmIndex at 0, the placeholder layout widget_alarm0 is drawn instead,
        // in grey. It has no alarm row, so no arrays are read apart from the one in applyTheme,
        // which uses the clamped index.
        if (AlarmState.alarmIndex ==0) {
            RemoteViews views;


            views = new RemoteViews(context.getPackageName(), R.layout.widget_alarm0);

            views.setTextColor(R.id.appwidget_text,  context.getResources().getColor(R.color.gray_dark0));

            if (AlarmState.alarmIndex !=0) {
                views.setTextViewText(R.id.appwidget_text, context.getString(R.string.next_alarm));
            }

            views.setInt(R.id.img_view, "setColorFilter", context.getResources().getColor(R.color.gray_dark0));

            applyTheme(context, appWidgetId, views);

            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The extra widget=true tells MainActivity that it was opened from the empty widget.
            intent.putExtra("widget",true);


            // Uses the same request code as the activity intent on the full layout.
            // FLAG_UPDATE_CURRENT makes sure the widget extra is written into any PendingIntent
            // that already exists for this id.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

            views.setOnClickPendingIntent(R.id.appwidget_text, pendingIntent); //activity
            // The list button, the background and the text all open the app, so any tap on the
            // placeholder has the same effect.
            views.setOnClickPendingIntent(R.id.button_list, pendingIntent); //activity
            views.setOnClickPendingIntent(R.id.background_view, pendingIntent); //activity

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }

    }

    /**
     * Each id is drawn on its own by updateWidget, which reloads settings every time and sets the
     * shared alarmIndex before reading it, so the order of ids does not matter.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * No setup is needed when the first instance is placed, because each redraw reloads its own
     * state.
     */
    @Override
    public void onEnabled(Context context) {
    }

    /**
     * Nothing is cleared when the last instance goes; the stored row for each widget id is removed
     * in onDeleted instead.
     */
    @Override
    public void onDisabled(Context context) {
    }

    /**
     * Handles both the framework's widget broadcasts and the toggle broadcast built in
     * updateWidget. The super call goes first so that standard update and delete broadcasts still
     * reach onUpdate and onDeleted.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);


        // Alarm rows and timer preferences are loaded for every broadcast, including framework
        // ones, before the toggle code reads the AlarmState arrays.
        SettingsStore.loadAlarms(context);
        SettingsStore.loadTimerPrefs(context);

        // Toggles are ignored when AlarmState.alarmIndex is 0, matching updateWidget, which shows
        // the placeholder without a toggle in that case.
        if (AlarmState.alarmIndex !=0) {
            intent.getIntExtra("KEY_ID", 0);
            // Reads the row placed under myTEXT by updateWidget. A missing extra gives 0, so a
            // toggle intent without it acts on the first alarm.
            int indexRemote = intent.getIntExtra("myTEXT", 0);

            if (buttonAction.equals(intent.getAction())) {

                // A toggle always clears isAlarmSnoozed, the flag the widget shows as snoozed, and
                // increments the counter for this alarm.
                AlarmState.isAlarmSnoozed[indexRemote]=false;
                AlarmState.incrementCounter(indexRemote);

                // Only when the alarm is off, and so about to be switched on, are defaultFlag and
                // maxAlarms set to this row and saved. This happens before the flag is flipped.
                if (!AlarmState.alarmActive[indexRemote]){
                    AlarmState.defaultFlag = true;
                    AlarmState.maxAlarms = indexRemote;
                    SettingsStore.saveAlarms(context);
                }

                // Flipping happens in memory first and is then written at once under
                // "AlarmActive_" plus the row, for example "AlarmActive_2" for row 2, in the
                // AlarmPrefs file.
                AlarmState.alarmActive[indexRemote]=!AlarmState.alarmActive[indexRemote] ;
                SharedPreferences sharedPreferences = context.getSharedPreferences("AlarmPrefs", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("AlarmActive_" + String.valueOf(indexRemote), AlarmState.alarmActive[indexRemote]);
                editor.commit();
                editor.apply();

                // The row's day type is worked out again before scheduleAlarms, which cancels
                // every slot and re-arms the active rows. Settings are saved
                // last.
                SettingsStore.loadClockFormat(context);
                // computeAlarmType reads the clock format loaded on the line above, so that load
                // has to stay before it. The saveAlarms call after scheduling stores any row state
                // changed during these steps.
                AlarmScheduler.computeAlarmType(indexRemote);
                AlarmScheduler.scheduleAlarms(context,false);
                SettingsStore.saveAlarms(context);



                // Update the widgets
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                // Every instance of this provider is redrawn, not just the tapped one, because
                // several widgets can show the same row and all must show the new on or off state.
                ComponentName thisWidget = new ComponentName(context.getPackageName(),  WidgetAlarm.class.getName());
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
                onUpdate(context, appWidgetManager, appWidgetIds);
            }
        }
    }

    /**
     * Each removed widget id has its stored row deleted, so a later widget that reuses the id
     * starts with no row and loadAlarmIndex's result is clamped to 0 in updateWidget.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetsId){

        for (int widgetId : appWidgetsId) {
            WidgetAlarmConfigureActivity.deleteAlarmIndex(context, widgetId);

        }
    }

}
