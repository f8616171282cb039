package callbacks;

/**
 * The request handed to MainScreenListener.checkNotificationPermission. The screen checks the
 * permission state itself, so the request carries nothing it reads.
 */
public interface PermissionRequest {
}
