// Stand-in for the premium helper's notification permission helper, written from its callers (MainActivity,
// AlarmAdapter). Hands on to the real Android APIs: the POST_NOTIFICATIONS runtime permission (API 33+), the
// app's notification switch and the app's notification settings screen.
package app.premium;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

public class NotificationPermission {

    public interface Callback {
        /** The permission was granted. */
        void onRationaleShown();

        void onRequestDenied();
    }

    private static Context appContext;
    private static ActivityResultLauncher<String> launcher;

    /** Registers the activity's permission request (before it starts) and the callback for its answer; asks nothing yet. */
    public static void requestPermission(ComponentActivity activity, Callback callback) {
        appContext = activity.getApplicationContext();
        launcher = activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            if (granted) {
                callback.onRationaleShown();
            } else {
                callback.onRequestDenied();
            }
        });
    }

    public static boolean isPermissionGranted() {
        if (Build.VERSION.SDK_INT >= 33
                && ContextCompat.checkSelfPermission(appContext, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return NotificationManagerCompat.from(appContext).areNotificationsEnabled();
    }

    /** Asks for the permission (API 33+, while it is not granted); otherwise the switch is in the app's notification settings. */
    public static void showEnableNotificationsDialog(Activity activity) {
        if (Build.VERSION.SDK_INT >= 33
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            launcher.launch(Manifest.permission.POST_NOTIFICATIONS);
        } else {
            openNotificationSettings(activity);
        }
    }

    public static void openNotificationSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }
}
