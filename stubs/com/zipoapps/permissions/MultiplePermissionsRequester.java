// Stand-in for the PremiumHelper SDK's MultiplePermissionsRequester (com.zipoapps), with the SDK's shrunk member
// names as ActivityAppSettings calls them: r = on granted, p = on denied, v = on rationale, t = on denied for good
// (each returns this), n = has the permissions, h = request. Hands on to the real runtime-permission APIs: the
// request goes to the activity (a permission request registered while it is created) and its answer calls back.
package com.zipoapps.permissions;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MultiplePermissionsRequester {

    public interface OnGranted {
        void invoke(MultiplePermissionsRequester requester);
    }

    public interface OnDenied {
        void invoke(MultiplePermissionsRequester requester, Map<String, Boolean> result);
    }

    public interface OnRationale {
        void invoke(MultiplePermissionsRequester requester, List<String> permissions);
    }

    public interface OnPermanentlyDenied {
        void invoke(MultiplePermissionsRequester requester, Map<String, Boolean> result, Boolean permanently);
    }

    private final AppCompatActivity activity;
    private final String[] permissions;
    private final ActivityResultLauncher<String[]> launcher;
    private OnGranted onGranted;
    private OnDenied onDenied;
    private OnRationale onRationale;
    private OnPermanentlyDenied onPermanentlyDenied;
    private boolean rationaleShown;

    /** Must be made while the activity is being created (the activity only takes permission requests registered then). */
    public MultiplePermissionsRequester(AppCompatActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
        this.launcher = activity.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
    }

    public MultiplePermissionsRequester r(OnGranted onGranted) {
        this.onGranted = onGranted;
        return this;
    }

    public MultiplePermissionsRequester p(OnDenied onDenied) {
        this.onDenied = onDenied;
        return this;
    }

    public MultiplePermissionsRequester v(OnRationale onRationale) {
        this.onRationale = onRationale;
        return this;
    }

    public MultiplePermissionsRequester t(OnPermanentlyDenied onPermanentlyDenied) {
        this.onPermanentlyDenied = onPermanentlyDenied;
        return this;
    }

    /** All the permissions are granted. */
    public boolean n() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Granted already: on granted. Else the rationale when the system asks for one (once; asking again from it
     * goes on to the request), or the system's request.
     */
    public void h() {
        if (n()) {
            if (onGranted != null) onGranted.invoke(this);
        } else if (!rationaleShown && shouldShowRationale() && onRationale != null) {
            rationaleShown = true;
            onRationale.invoke(this, Arrays.asList(permissions));
        } else {
            launcher.launch(permissions);
        }
    }

    private boolean shouldShowRationale() {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /** A refusal with no rationale left to show means the system will not ask again: denied for good. */
    private void onResult(Map<String, Boolean> result) {
        rationaleShown = false;
        if (n()) {
            if (onGranted != null) onGranted.invoke(this);
        } else if (!shouldShowRationale() && onPermanentlyDenied != null) {
            onPermanentlyDenied.invoke(this, result, true);
        } else if (onDenied != null) {
            onDenied.invoke(this, result);
        }
    }
}
