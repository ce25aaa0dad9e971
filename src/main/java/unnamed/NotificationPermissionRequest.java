/*
 * Requests the Android POST_NOTIFICATIONS permission, registering it with a label taken from the
 * app's string resources.
 */
package unnamed;

public class NotificationPermissionRequest extends StoragePermission {

    public NotificationPermissionRequest() {
        String internalName = "android.permission.POST_NOTIFICATIONS";
        addPermission(internalName, f0.android.AndroidEnv.resources.getString(StringResources.permission_notifications));
    }
}
