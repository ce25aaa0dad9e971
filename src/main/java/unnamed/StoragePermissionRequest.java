package unnamed;

import java.util.ArrayList;

import f0.android.AbstractActivity;

/**
 * Asks for the permissions of a StoragePermission that are not granted yet; the answer comes to
 * the activity's onRequestPermissionsResult with the request code.
 */
public class StoragePermissionRequest {
    public final String title;
    public final boolean requested;

    public StoragePermissionRequest(final AbstractActivity activity, final int requestCode, final String title,
            final StoragePermission permissions) {
        this.title = title;
        final ArrayList<String> missing = permissions.getMissing(activity);
        requested = !missing.isEmpty();
        if (requested) {
            activity.requestPermissions(missing.toArray(new String[0]), requestCode);
        }
    }
}
