/*
 * Builds a widget that shows the current time, a short date whose pattern depends on the device
 * language and, when one is set, the next alarm's time and name, with colors taken from shared
 * settings. onEnabled schedules the same minute-ahead CustomReceiver alarm as WidgetCalendar6, and
 * onUpdate rebuilds every listed widget through updateWidget. updateWidget loads the widget,
 * clock-format and next-alarm settings into AlarmState. It then picks one of four layouts from the
 * next-alarm text and the text color, formats the date and time, and colors the text. Finally
 * applyTint colors the background and alarm accents before the views are pushed. Tapping opens
 * MainActivity in a new task.
 */
package ixlatec.alarmclockxs;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import alarm.settings.AlarmState;
import alarm.settings.SettingsStore;

import app.premium.SystemUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class WidgetCombinedClock extends AppWidgetProvider {
    /**
     * Assigned only in onEnabled, with the same request code and receiver as in WidgetCalendar6,
     * so both providers obtain equal PendingIntents.
     */
    private PendingIntent alarmIntent;
    private PendingIntent refreshIntent = null;

    @Override
    public void onEnabled(Context context) {
        // An AppWidgetProvider gets this callback only when the first widget of this provider is
        // added.
        super.onEnabled(context);
        alarmIntent = PendingIntent.getBroadcast(context, 603, new Intent(context, CustomReceiver.class), PendingIntent.FLAG_MUTABLE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The trigger is the next minute at second 5; for example 10:42:30 gives 10:43:05.
        calendar.add(Calendar.MINUTE, 1);
        calendar.set(Calendar.SECOND, 5);
        SystemUtils.setExactAlarm(context, 1, calendar.getTimeInMillis(), alarmIntent);
    }

    @Override
    public void onDisabled(Context context) {

    }

    @Override
    public void onUpdate(
            Context context,
            AppWidgetManager appWidgetManager,
            int[] appWidgetIds
    ) {
        // Each id is rebuilt independently; an empty array does nothing.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * Static and driven only by its parameters, the clock and AlarmState. Every call builds and
     * pushes a complete new RemoteViews for the given id.
     */
    static void updateWidget(
            Context context,
            AppWidgetManager appWidgetManager,
            int appWidgetId
    ) {

        // All three loads must come before the AlarmState reads below, since the layout choice
        // itself depends on nextAlarmText and widgetTextColor.
        SettingsStore.loadWidgetSettings(context);
        SettingsStore.loadClockFormat(context);
        SettingsStore.loadNextAlarmText(context);

        RemoteViews layoutViews;
        // nextAlarmText must not be null here because equals is called on it. The four layouts
        // come from crossing empty versus non-empty text with text color 1 or 6 versus any other
        // value. For example, color 6 with an alarm set gives sdll_next_alarm_2, and color 0 with
        // no alarm gives sdll_next_alarm_8.
        if (AlarmState.nextAlarmText.equals("")) {

            if (AlarmState.widgetTextColor == 1 || AlarmState.widgetTextColor == 6) {
                layoutViews = new RemoteViews(context.getPackageName(), R.layout.sdll_next_alarm_1);
            } else {
                layoutViews = new RemoteViews(context.getPackageName(), R.layout.sdll_next_alarm_8);
            }
        } else {
            if (AlarmState.widgetTextColor == 1 || AlarmState.widgetTextColor == 6) {
                layoutViews = new RemoteViews(context.getPackageName(), R.layout.sdll_next_alarm_2);
            } else {
                layoutViews = new RemoteViews(context.getPackageName(), R.layout.sdll_next_alarm_4);
            }
        }

        Calendar mCalendar = Calendar.getInstance();
        // This pattern (abbreviated weekday, comma, abbreviated month, day) stays in use for every
        // language that has no case of its own below.
        String longFormat = "EEE, MMM d";
        DateFormat dateFormat = new SimpleDateFormat(longFormat, Locale.getDefault());
        DateFormat monthDayFormat;
        DateFormat dayOfWeekFormat;
        String dayOfWeek;
        String monthDay;
        String date = dateFormat.format(mCalendar.getTime());

        // Date pattern chosen by the device language
        String locales = Locale.getDefault().toString().substring(0, 2);

        // The key is the first two characters of the locale string, so de_DE and de_AT both land
        // on de.
        switch (locales) {
            case "ar":
            case "pt":
            case "ru":
            case "pl":
                dateFormat = new SimpleDateFormat("EEE, d MMM", Locale.getDefault());
                date = dateFormat.format(mCalendar.getTime());

                // Only one trailing period is removed, so a date that ends in an abbreviated month
                // with a period is shown without it.
                if (date.endsWith(".")) {
                    date = date.substring(0, date.length() - 1);
                }
                break;
            case "it":
            case "nl":
                // italian
                // dutch
                dateFormat = new SimpleDateFormat("EEE  d MMM", Locale.getDefault());
                // This pattern puts two spaces between the weekday and the day, with no comma.
                date = dateFormat.format(mCalendar.getTime());
                break;
            case "nb":
            case "fi":
            case "da":
                // norwegian
                // finnish
                // danish
                dateFormat = new SimpleDateFormat("EEE d. MMM", Locale.getDefault());
                date = dateFormat.format(mCalendar.getTime());
                break;
            case "cs":
            case "sk":
                // czech
                // slovak
                dateFormat = new SimpleDateFormat("EEE d. M.", Locale.getDefault());
                // Unlike the other cases, this shows the month as a number followed by a period
                // rather than as a name.
                date = dateFormat.format(mCalendar.getTime());
                break;
            case "sr":
            case "hr":
            case "de":
                // serbian
                // croatian
                // german
                dateFormat = new SimpleDateFormat("EEE, d. MMM", Locale.getDefault());
                date = dateFormat.format(mCalendar.getTime());
                break;
            case "es":
                // spanish
                dayOfWeekFormat = new SimpleDateFormat("EEE,", Locale.getDefault());
                monthDayFormat = new SimpleDateFormat("d MMM", Locale.getDefault());
                dayOfWeek = dayOfWeekFormat.format(mCalendar.getTime());
                monthDay = monthDayFormat.format(mCalendar.getTime());
                // The weekday pattern already ends with the comma, so joining with a space gives
                // the same shape as a single EEE, d MMM pattern.
                date = dayOfWeek + " " + monthDay;
                break;
            case "fr":
            case "sv":
                // french
                // swedish
                dayOfWeekFormat = new SimpleDateFormat("EEE", Locale.getDefault());
                monthDayFormat = new SimpleDateFormat("d MMM", Locale.getDefault());
                dayOfWeek = dayOfWeekFormat.format(mCalendar.getTime());
                monthDay = monthDayFormat.format(mCalendar.getTime());
                // Only the weekday's trailing period is dropped; a period after the month
                // abbreviation stays.
                if (dayOfWeek.endsWith(".")) {
                    dayOfWeek = dayOfWeek.substring(0, dayOfWeek.length() - 1);
                }
                date = dayOfWeek + " " + monthDay;
                break;
            case "hu":
                // hungarian
                dateFormat = new SimpleDateFormat("MMM d., EEE", Locale.getDefault());
                // Hungarian puts the month and day first and the weekday last.
                date = dateFormat.format(mCalendar.getTime());
                break;
            case "ja":
                // japanese
                dateFormat = DateFormat.getDateInstance(DateFormat.FULL, new Locale("ja"));
                date = dateFormat.format(new Date());
                break;
            case "ko":
                // korean
                dateFormat = DateFormat.getDateInstance(DateFormat.FULL, new Locale("ko"));
                date = dateFormat.format(new Date());
                break;
            case "zh":
                // chinese
                dateFormat = DateFormat.getDateInstance(DateFormat.FULL, new Locale("zh"));
                date = dateFormat.format(new Date());
                break;
            case "tr":
                // turkish
                dateFormat = new SimpleDateFormat("EEE, d MMMM", Locale.getDefault());
                // MMMM gives the full month name rather than the abbreviation.
                date = dateFormat.format(mCalendar.getTime());
                break;

            default:
                // keeps the "EEE, MMM d" date
                break;
        }

        // Both time strings and the AM/PM marker are always formatted, but only one form is shown.
        // HH:mm gives 0 to 23 with zero padding and h:mm gives 1 to 12 without it, so 21:05
        // becomes 9:05 plus the default locale's PM marker.
        SimpleDateFormat timeFormat24H = new SimpleDateFormat("HH:mm");
        SimpleDateFormat timeFormat12H = new SimpleDateFormat("h:mm");
        DateFormat amPmFormat = new SimpleDateFormat("a");

        String theTime = timeFormat24H.format(mCalendar.getTime());
        String theTime2 = timeFormat12H.format(mCalendar.getTime());
        String amPm = amPmFormat.format(mCalendar.getTime());

        layoutViews.setTextViewText(R.id.main_text_date2, date);

        // In 24-hour mode the AM/PM view is set to an empty string rather than hidden.
        if (AlarmState.use12HourFormat) {
            layoutViews.setTextViewText(R.id.main_text_time2, theTime2);
            layoutViews.setTextViewText(R.id.main_text_ampm, amPm);
        } else {
            layoutViews.setTextViewText(R.id.main_text_time2, theTime);
            layoutViews.setTextViewText(R.id.main_text_ampm, "");
        }
        // The alarm icon, time and name are made visible and filled only when a next-alarm text
        // exists; otherwise these views stay as the chosen layout defines them.
        if (!AlarmState.nextAlarmText.equals("")) {
            if (AlarmState.nextAlarmText.equals("")) {
                layoutViews.setViewVisibility(R.id.next_alarm_image2, View.GONE);
                layoutViews.setViewVisibility(R.id.main_text_next_alarm, View.GONE);
                layoutViews.setViewVisibility(R.id.next_alarm_info, View.GONE);
            } else {
                layoutViews.setViewVisibility(R.id.next_alarm_image2, View.VISIBLE);
                layoutViews.setViewVisibility(R.id.main_text_next_alarm, View.VISIBLE);
                layoutViews.setViewVisibility(R.id.next_alarm_info, View.VISIBLE);
                layoutViews.setTextViewText(R.id.main_text_next_alarm, AlarmState.nextAlarmText);
                layoutViews.setTextViewText(R.id.next_alarm_info, AlarmState.nextAlarmName);
            }
        }

        // Uses the same 0 to 6 color mapping as the calendar widget, over five text views; any
        // other value keeps the layout's colors.
        switch (AlarmState.widgetTextColor) {
            case 0:
                layoutViews.setTextColor(R.id.main_text_time2, context.getResources().getColor(R.color.cw_black));
                layoutViews.setTextColor(R.id.main_text_ampm, context.getResources().getColor(R.color.cw_black));
                layoutViews.setTextColor(R.id.main_text_date2, context.getResources().getColor(R.color.cw_black));
                layoutViews.setTextColor(R.id.main_text_next_alarm, context.getResources().getColor(R.color.cw_black));
                layoutViews.setTextColor(R.id.next_alarm_info, context.getResources().getColor(R.color.cw_black));
                break;
            case 1:
                layoutViews.setTextColor(R.id.main_text_time2, context.getResources().getColor(R.color.red_lite));
                layoutViews.setTextColor(R.id.main_text_ampm, context.getResources().getColor(R.color.red_lite));
                layoutViews.setTextColor(R.id.main_text_date2, context.getResources().getColor(R.color.red_lite));
                layoutViews.setTextColor(R.id.main_text_next_alarm, context.getResources().getColor(R.color.red_lite));
                layoutViews.setTextColor(R.id.next_alarm_info, context.getResources().getColor(R.color.red_lite));
                break;
            case 2:
                layoutViews.setTextColor(R.id.main_text_time2, context.getResources().getColor(R.color.orange));
                layoutViews.setTextColor(R.id.main_text_ampm, context.getResources().getColor(R.color.orange));
                layoutViews.setTextColor(R.id.main_text_date2, context.getResources().getColor(R.color.orange));
                layoutViews.setTextColor(R.id.main_text_next_alarm, context.getResources().getColor(R.color.orange));
                layoutViews.setTextColor(R.id.next_alarm_info, context.getResources().getColor(R.color.orange));
                break;
            case 3:
                layoutViews.setTextColor(R.id.main_text_time2, context.getResources().getColor(R.color.yellow_lite));
                layoutViews.setTextColor(R.id.main_text_ampm, context.getResources().getColor(R.color.yellow_lite));
                layoutViews.setTextColor(R.id.main_text_date2, context.getResources().getColor(R.color.yellow_lite));
                layoutViews.setTextColor(R.id.main_text_next_alarm, context.getResources().getColor(R.color.yellow_lite));
                layoutViews.setTextColor(R.id.next_alarm_info, context.getResources().getColor(R.color.yellow_lite));
                break;
            case 4:
                layoutViews.setTextColor(R.id.main_text_time2, context.getResources().getColor(R.color.green));
                layoutViews.setTextColor(R.id.main_text_ampm, context.getResources().getColor(R.color.green));
                layoutViews.setTextColor(R.id.main_text_date2, context.getResources().getColor(R.color.green));
                layoutViews.setTextColor(R.id.main_text_next_alarm, context.getResources().getColor(R.color.green));
                layoutViews.setTextColor(R.id.next_alarm_info, context.getResources().getColor(R.color.green));
                break;
            case 5:
                layoutViews.setTextColor(R.id.main_text_time2, context.getResources().getColor(R.color.cyan));
                layoutViews.setTextColor(R.id.main_text_ampm, context.getResources().getColor(R.color.cyan));
                layoutViews.setTextColor(R.id.main_text_date2, context.getResources().getColor(R.color.cyan));
                layoutViews.setTextColor(R.id.main_text_next_alarm, context.getResources().getColor(R.color.cyan));
                layoutViews.setTextColor(R.id.next_alarm_info, context.getResources().getColor(R.color.cyan));
                break;
            case 6:
                layoutViews.setTextColor(R.id.main_text_time2, context.getResources().getColor(R.color.purple));
                layoutViews.setTextColor(R.id.main_text_ampm, context.getResources().getColor(R.color.purple));
                layoutViews.setTextColor(R.id.main_text_date2, context.getResources().getColor(R.color.purple));
                layoutViews.setTextColor(R.id.main_text_next_alarm, context.getResources().getColor(R.color.purple));
                layoutViews.setTextColor(R.id.next_alarm_info, context.getResources().getColor(R.color.purple));
                break;
            default:
                break;
        }

        applyTint(context, appWidgetId, layoutViews);

        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK clears any existing task for MainActivity before
        // starting it, and TASK_ON_HOME places that task above the home screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        // The per-widget request code keeps each widget's launch PendingIntent separate.
        PendingIntent launchContent = PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_MUTABLE);
        layoutViews.setOnClickPendingIntent(R.id.main_analog22, launchContent);

        appWidgetManager.updateAppWidget(appWidgetId, layoutViews);
    }

    /**
     * Sets the tint and alpha of weather_image_bg as in WidgetCalendar6. When an alarm is shown,
     * it also colors the alarm accents to match the text.
     */
    private static void applyTint(Context context, int appWidgetId, RemoteViews views) {
        // A transparency of 0 gives alpha 255 and 100 gives 0; the product is truncated, so 40
        // gives 153.
        int color;
        // Background opacity: the stored percentage is a transparency value
        int alpha = (int) ((100 - (AlarmState.widgetTransparency)) * 2.55f);

        switch (AlarmState.widgetColor) {
            case 0:
                color = context.getResources().getColor(R.color.cw_white);
                break;
            case 1:
                color = context.getResources().getColor(R.color.tint_red);
                break;
            case 2:
                color = context.getResources().getColor(R.color.tint_orange);
                break;
            case 3:
                color = context.getResources().getColor(R.color.tint_yellow);
                break;
            case 4:
                color = context.getResources().getColor(R.color.tint_green);
                break;
            case 5:
                color = context.getResources().getColor(R.color.tint_cyan);
                break;
            default:
                color = context.getResources().getColor(R.color.cw_white);
                break;
        }

        int color2;

        // The accents are touched only when a next-alarm text exists. layout_back's background and
        // the alarm icon's filter then take the text color, using the same mapping as the text
        // switch even though the cases are listed in another order.
        if (!AlarmState.nextAlarmText.equals("")) {

            switch (AlarmState.widgetTextColor) {
                case 1:
                    color2 = context.getResources().getColor(R.color.red_lite);
                    views.setInt(R.id.layout_back, "setBackgroundColor", color2);
                    views.setInt(R.id.next_alarm_image2, "setColorFilter", color2);
                    break;
                case 0:
                    color2 = context.getResources().getColor(R.color.cw_black);
                    views.setInt(R.id.layout_back, "setBackgroundColor", color2);
                    views.setInt(R.id.next_alarm_image2, "setColorFilter", color2);
                    break;
                case 6:
                    color2 = context.getResources().getColor(R.color.purple);
                    views.setInt(R.id.layout_back, "setBackgroundColor", color2);
                    views.setInt(R.id.next_alarm_image2, "setColorFilter", color2);
                    break;
                case 2:
                    color2 = context.getResources().getColor(R.color.orange);
                    views.setInt(R.id.layout_back, "setBackgroundColor", color2);
                    views.setInt(R.id.next_alarm_image2, "setColorFilter", color2);
                    break;
                case 3:
                    color2 = context.getResources().getColor(R.color.yellow_lite);
                    views.setInt(R.id.layout_back, "setBackgroundColor", color2);
                    views.setInt(R.id.next_alarm_image2, "setColorFilter", color2);
                    break;
                case 4:
                    color2 = context.getResources().getColor(R.color.green);
                    views.setInt(R.id.layout_back, "setBackgroundColor", color2);
                    views.setInt(R.id.next_alarm_image2, "setColorFilter", color2);
                    break;
                case 5:
                    color2 = context.getResources().getColor(R.color.cyan);
                    views.setInt(R.id.layout_back, "setBackgroundColor", color2);
                    views.setInt(R.id.next_alarm_image2, "setColorFilter", color2);
                    break;
                // Any other text color leaves the layout's accent colors as they are.
                default:
                    break;
            }
        }

        // The color filter and alpha are applied by name to the ImageView when the host applies
        // the views, whether or not an alarm is shown.
        views.setInt(R.id.weather_image_bg, "setColorFilter", color);
        views.setInt(R.id.weather_image_bg, "setImageAlpha", alpha);
    }
}
