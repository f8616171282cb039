// Stand-in for the premium helper's system utilities, written from their callers. The alarm and permission calls
// hand on to the real Android APIs (AlarmManager, NotificationManager); the window calls lay the screen out edge
// to edge and colour the system bars.
package app.premium;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import java.util.regex.Pattern;

public class SystemUtils {

    public static void setAlarmClock(Context context, AlarmManager.AlarmClockInfo info, PendingIntent operation) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setAlarmClock(info, operation);
    }

    public static void setExactAlarm(Context context, int type, long triggerAtMillis, PendingIntent operation) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setExact(type, triggerAtMillis, operation);
    }

    public static void setExactAlarmWhileIdle(Context context, int type, long triggerAtMillis, PendingIntent operation) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setExactAndAllowWhileIdle(type, triggerAtMillis, operation);
    }

    /** Exact alarms need the user's leave from API 31. */
    public static boolean canScheduleExactAlarms(Context context) {
        if (Build.VERSION.SDK_INT >= 31) {
            return ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).canScheduleExactAlarms();
        }
        return true;
    }

    /** Full-screen intents need the user's leave from API 34. */
    public static boolean canUseFullScreenIntent(Context context) {
        if (Build.VERSION.SDK_INT >= 34) {
            return ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).canUseFullScreenIntent();
        }
        return true;
    }

    /** True when the text holds a negative number, such as "-5" (a hyphen between digits is not one). */
    public static boolean hasNegativeNumber(String text) {
        return text != null && Pattern.compile("(?<!\\d)-\\d").matcher(text).find();
    }

    /** The system is in night mode. */
    public static boolean isDarkTheme(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Lays the content out behind the system bars: light bar icons on a dark theme, dark ones on a light theme; the
     * content keeps clear of the status bar unless underStatusBar, and of the navigation bar unless underNavigationBar.
     */
    public static void setupEdgeToEdge(Activity activity, boolean darkTheme, boolean underStatusBar, boolean underNavigationBar) {
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
        View content = activity.findViewById(android.R.id.content);
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(activity.getWindow(), content);
        controller.setAppearanceLightStatusBars(!darkTheme);
        controller.setAppearanceLightNavigationBars(!darkTheme);
        ViewCompat.setOnApplyWindowInsetsListener(content, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, underStatusBar ? 0 : bars.top, bars.right, underNavigationBar ? 0 : bars.bottom);
            return WindowInsetsCompat.CONSUMED;
        });
    }

    /** Colours the status bar and/or the navigation bar with the theme colour. */
    public static void applyTheme(Activity activity, int color, boolean statusBar, boolean navigationBar) {
        if (statusBar) {
            activity.getWindow().setStatusBarColor(color);
        }
        if (navigationBar) {
            activity.getWindow().setNavigationBarColor(color);
        }
    }
}
