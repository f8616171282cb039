package callbacks;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * What the main screen offers: its activity and drawer, the premium state, the notification
 * permission check and its back handling.
 */
public interface MainScreenListener {
    @NonNull
    AppCompatActivity getActivity();

    @NonNull
    DrawerLayout getDrawerLayout();

    boolean isPremium();

    void checkNotificationPermission(@NonNull PermissionRequest request);

    void handleBack();
}
