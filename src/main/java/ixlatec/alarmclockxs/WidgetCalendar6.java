/*
 * Builds a home-screen calendar widget that shows the day of the month, the month with its year
 * and the weekday name over clock-face images, with colors taken from shared settings. When the
 * first instance is placed, onEnabled asks SystemUtils for an exact alarm about a minute ahead
 * that fires a CustomReceiver broadcast. onUpdate redraws each listed widget through updateWidget.
 * updateWidget reads AlarmState once SettingsStore and the resource tables are loaded, fills one
 * RemoteViews, colors its background in applyTint and hands the views to AppWidgetManager. Tapping
 * the widget opens MainActivity.
 */
package ixlatec.alarmclockxs;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import alarm.settings.AlarmState;
import alarm.settings.SettingsStore;

import app.premium.SystemUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class WidgetCalendar6 extends AppWidgetProvider {

    /**
     * Assigned only in onEnabled. Request code 603 with a CustomReceiver intent is the same pair
     * WidgetCombinedClock uses, so both providers obtain equal PendingIntents, which Android
     * treats as one.
     */
    private PendingIntent alarmIntent;

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        alarmIntent = PendingIntent.getBroadcast(context, 603, new Intent(context, CustomReceiver.class), PendingIntent.FLAG_MUTABLE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The trigger is the next minute at second 5: at 10:42:30 this gives 10:43:05, and at
        // 10:42:58 it also gives 10:43:05. The millisecond field keeps its current value.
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
        // Each id is rebuilt on its own; an empty array does nothing.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * Static, with everything passed in as parameters, so it depends on no provider instance. It
     * reads only the current clock and AlarmState, and replaces the widget's views with a new
     * RemoteViews each time.
     */
    static void updateWidget(
            Context context,
            AppWidgetManager appWidgetManager,
            int appWidgetId
    ) {

        // Must run before any AlarmState field below is read.
        SettingsStore.loadWidgetSettings(context);
        // The face and hand tables below are empty in a process no screen has loaded them in.
        AlarmState.loadResourceTables(context);

        RemoteViews minilayoutViews = new RemoteViews(
                context.getPackageName(),
                R.layout.sdll_calendar_11
        );
        RemoteViews layoutViews = new RemoteViews(
                context.getPackageName(),
                R.layout.sdll_calendar_11
        );

        Calendar mCalendar = Calendar.getInstance();
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = mCalendar.get(Calendar.MINUTE);

        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        DateFormat dayFormat = new SimpleDateFormat("d", Locale.getDefault());
        DateFormat monthFormat = new SimpleDateFormat("LLLL yyyy", Locale.getDefault());
        DateFormat dayWeekFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        DateFormat shortDayFormat = new SimpleDateFormat("LLL d", Locale.getDefault());
        DateFormat monthDayFormat = new SimpleDateFormat("EEE", Locale.getDefault());
        // date is the stand-alone month name plus the year, day2 is the day of the month without a
        // leading zero, and day_name is the full weekday, all in the default locale.
        String date = monthFormat.format(mCalendar.getTime());
        String day = monthDayFormat.format(mCalendar.getTime());
        String day2 = dayFormat.format(mCalendar.getTime());
        String day_name = dayWeekFormat.format(mCalendar.getTime());

        layoutViews.setTextViewText(R.id.main_text_date3, day2);
        layoutViews.setTextViewText(R.id.main_text_month, date);
        layoutViews.setTextViewText(R.id.main_text_day, day_name);
        // The face bitmap indexes resIds by clockFaceStyle directly, while the background and hand
        // bitmaps index their arrays through getGroupIndex(clockFaceStyle).
        layoutViews.setImageViewBitmap(
                R.id.main_image_zone,
                WidgetAnalogClockSmall.createZoneBitmap(
                        context,
                        AlarmState.resIds[AlarmState.clockFaceStyle]
                )
        );
        layoutViews.setImageViewBitmap(
                R.id.main_image_bg,
                WidgetAnalogClockSmall.createBackgroundBitmap(
                        context,
                        AlarmState.styleIds[AlarmState.getGroupIndex(AlarmState.clockFaceStyle)]
                )
        );
        layoutViews.setImageViewBitmap(
                R.id.main_image_hand,
                WidgetAnalogClockSmall.createHandBitmap(
                        context,
                        AlarmState.drawableIds[AlarmState.getGroupIndex(AlarmState.clockFaceStyle)]
                )
        );

        // Values 0 to 6 give all three text views one color; any other value keeps the colors from
        // the layout.
        switch (AlarmState.widgetTextColor) {
            case 0:
                layoutViews.setTextColor(R.id.main_text_date3, context.getResources().getColor(R.color.cw_black));
                layoutViews.setTextColor(R.id.main_text_month, context.getResources().getColor(R.color.cw_black));
                layoutViews.setTextColor(R.id.main_text_day, context.getResources().getColor(R.color.cw_black));
                break;
            case 1:
                layoutViews.setTextColor(R.id.main_text_date3, context.getResources().getColor(R.color.red_lite));
                layoutViews.setTextColor(R.id.main_text_month, context.getResources().getColor(R.color.red_lite));
                layoutViews.setTextColor(R.id.main_text_day, context.getResources().getColor(R.color.red_lite));
                break;
            case 2:
                layoutViews.setTextColor(R.id.main_text_date3, context.getResources().getColor(R.color.orange));
                layoutViews.setTextColor(R.id.main_text_month, context.getResources().getColor(R.color.orange));
                layoutViews.setTextColor(R.id.main_text_day, context.getResources().getColor(R.color.orange));
                break;
            case 3:
                layoutViews.setTextColor(R.id.main_text_date3, context.getResources().getColor(R.color.yellow_lite));
                layoutViews.setTextColor(R.id.main_text_month, context.getResources().getColor(R.color.yellow_lite));
                layoutViews.setTextColor(R.id.main_text_day, context.getResources().getColor(R.color.yellow_lite));
                break;
            case 4:
                layoutViews.setTextColor(R.id.main_text_date3, context.getResources().getColor(R.color.green));
                layoutViews.setTextColor(R.id.main_text_month, context.getResources().getColor(R.color.green));
                layoutViews.setTextColor(R.id.main_text_day, context.getResources().getColor(R.color.green));
                break;
            case 5:
                layoutViews.setTextColor(R.id.main_text_date3, context.getResources().getColor(R.color.cyan));
                layoutViews.setTextColor(R.id.main_text_month, context.getResources().getColor(R.color.cyan));
                layoutViews.setTextColor(R.id.main_text_day, context.getResources().getColor(R.color.cyan));
                break;
            case 6:
                layoutViews.setTextColor(R.id.main_text_date3, context.getResources().getColor(R.color.purple));
                layoutViews.setTextColor(R.id.main_text_month, context.getResources().getColor(R.color.purple));
                layoutViews.setTextColor(R.id.main_text_day, context.getResources().getColor(R.color.purple));
                break;
            default:
                break;
        }

        applyTint(context, appWidgetId, layoutViews);

        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Using appWidgetId as the request code gives each widget its own PendingIntent instead of
        // one shared by all.
        PendingIntent launchContent = PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_MUTABLE);
        layoutViews.setOnClickPendingIntent(R.id.main_analog22, launchContent);

        // Pushes the whole RemoteViews for this id, replacing what the widget showed before.
        appWidgetManager.updateAppWidget(appWidgetId, layoutViews);
    }

    /**
     * Colors and fades the weather_image_bg view: widgetColor 0 to 5 picks a tint, and any other
     * value falls back to white, like 0.
     */
    private static void applyTint(Context context, int appWidgetId, RemoteViews views) {
        // A transparency of 0 gives alpha 255 and 100 gives 0; the float product is truncated to
        // an int, so 40 gives 60 × 2.55 = 153.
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

        // RemoteViews calls setColorFilter and setImageAlpha by name on that ImageView when the
        // host applies the views.
        views.setInt(R.id.weather_image_bg, "setColorFilter", color);
        views.setInt(R.id.weather_image_bg, "setImageAlpha", alpha);
    }
}
