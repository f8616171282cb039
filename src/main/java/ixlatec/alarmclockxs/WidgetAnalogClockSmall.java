package ixlatec.alarmclockxs;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import alarm.settings.AlarmState;
import alarm.settings.SettingsStore;

import java.util.Calendar;

/**
 * Small analog clock widget. Its bitmap helpers are shared with WidgetCalendar6: the face comes
 * from AlarmState.resIds, the hour hand from styleIds and the minute hand from drawableIds (the
 * same tables DayDreamService uses for face, hour hand and minute hand).
 */
public class WidgetAnalogClockSmall extends AppWidgetProvider {

    private static final int SIZE = 300;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        SettingsStore.loadWidgetSettings(context);
        AlarmState.loadResourceTables(context);
        int face = AlarmState.clockFaceStyle;
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_analog_clock_small);
            views.setImageViewBitmap(R.id.analogFace, createZoneBitmap(context, AlarmState.resIds[face]));
            // Face 27 has no hands (IconAdapter, ActivityAppSettings).
            if (face != 27) {
                views.setImageViewBitmap(R.id.analogHour, createBackgroundBitmap(context, AlarmState.styleIds[AlarmState.getGroupIndex(face)]));
                views.setImageViewBitmap(R.id.analogMinute, createHandBitmap(context, AlarmState.drawableIds[AlarmState.getGroupIndex(face)]));
            }
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            views.setOnClickPendingIntent(R.id.analogFace, PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_MUTABLE));
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    /** The clock face, unrotated. */
    public static Bitmap createZoneBitmap(Context context, int resId) {
        return draw(context, resId, 0f);
    }

    /**
     * The hour hand turned to the current time, half a degree per minute of the 12-hour dial. As in
     * DayDreamService, the hand art points to 3 o'clock, hence the -90.
     */
    public static Bitmap createBackgroundBitmap(Context context, int resId) {
        Calendar c = Calendar.getInstance();
        return draw(context, resId, (c.get(Calendar.HOUR) * 60 + c.get(Calendar.MINUTE)) / 2f - 90f);
    }

    /** The minute hand turned to the current minute, 6 degrees each. */
    public static Bitmap createHandBitmap(Context context, int resId) {
        return draw(context, resId, Calendar.getInstance().get(Calendar.MINUTE) * 6f - 90f);
    }

    // Draws the drawable into a square bitmap, turned about its centre; 0 (tables not loaded) gives
    // an empty bitmap.
    private static Bitmap draw(Context context, int resId, float degrees) {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        if (resId == 0) {
            return bitmap;
        }
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        Canvas canvas = new Canvas(bitmap);
        canvas.rotate(degrees, SIZE / 2f, SIZE / 2f);
        drawable.setBounds(0, 0, SIZE, SIZE);
        drawable.draw(canvas);
        return bitmap;
    }
}
