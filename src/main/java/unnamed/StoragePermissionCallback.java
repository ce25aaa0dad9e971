/*
 * Handles two kinds of activity result, selected by kind. Kind 0 receives an ActivityResult and
 * marks permission granted only on API 30 and above when the app is now the external storage
 * manager. Any other kind receives a map from permission to grant result and marks permission
 * granted only when the map is non-empty and every value is true. Neither path sets the flag to
 * false, so a denial leaves the previous value in place.
 */
package unnamed;

import android.os.Build;
import android.os.Environment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class StoragePermissionCallback implements ActivityResultCallback {
    public final PermissionHost host;
    public final int kind;

    public StoragePermissionCallback(PermissionHost host, int i) {
        this.kind = i;
        this.host = host;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0:
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(result, "it");
                // The result code is ignored; only the current storage-manager state counts, and
                // on API 29 and below this path grants nothing.
                if (Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager()) {
                    this.host.getScanViewModel().permissionGranted.setValue(Boolean.TRUE);
                    return;
                }
                return;
            default:
                Map<String, Boolean> permissions = (Map<String, Boolean>) obj;
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                // An empty result map (the request was cancelled or interrupted) grants nothing.
                if (!permissions.isEmpty()) {
                    // Every requested permission has to be granted.
                    for (Map.Entry<String, Boolean> entry : permissions.entrySet()) {
                        Boolean granted = entry.getValue();
                        // A single denied entry ends the callback, so a partial grant leaves the
                        // flag unchanged.
                        if (!granted) {
                            return;
                        }
                    }
                    this.host.getScanViewModel().permissionGranted.setValue(Boolean.TRUE);
                }
                break;
        }
    }
}
