// Stand-in for the premium helper's PremiumUtils, written from its caller (ActivityAppSettings): the two permission
// dialogs, as plain alert dialogs.
package premium;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zipoapps.permissions.MultiplePermissionsRequester;

public class PremiumUtils {

    /** Why the permission is needed: the positive button asks for it again (h), Cancel runs onCancel. */
    public static void showPermissionDialog(AppCompatActivity activity, MultiplePermissionsRequester requester,
                                            String title, String message, String positiveText, Runnable onCancel) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, (dialog, which) -> requester.h())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> onCancel.run())
                .show();
    }

    /** The permission was refused for good: the positive button opens the app's settings, the negative one runs onCancel. */
    public static void showConfirmDialog(AppCompatActivity activity, String title, String message,
                                         String positiveText, String negativeText, Runnable onCancel) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()))))
                .setNegativeButton(negativeText, (dialog, which) -> onCancel.run())
                .show();
    }
}
