/*
 * Zero-argument action for a storage-scan screen, with three behaviours chosen by kind. Kind 0
 * hides the dialog flag in state and then asks for storage access. On API 30 and above it opens
 * the all-files-access settings screen through the host's activity launcher. Below 30 it requests
 * read and write external storage through the permissions launcher. The other kinds show the
 * dialog while the host still needs storage permission; otherwise they mark the scan started and
 * start it.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;

import androidx.compose.runtime.MutableState;

public final class StoragePermissionAction implements ProducerAction {

    public final int kind;
    public final PermissionHost host;
    public final MutableState state;

    /**
     * The two-argument form always sets kind 0, the permission-request path.
     */
    public StoragePermissionAction(MutableState state, PermissionHost permissionHost) {
        this.kind = 0;
        this.state = state;
        this.host = permissionHost;
    }

    /**
     * Takes the host, then the state, then the kind, an order unlike the two-argument form.
     */
    public StoragePermissionAction(PermissionHost permissionHost, MutableState state, int kind) {
        this.kind = kind;
        this.host = permissionHost;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Object obj;
        switch (kind) {
            case 0:
                MutableState _alertDialogVisible$delegate = state;
                // Cleared before launching, so the dialog is gone whichever launcher runs.
                _alertDialogVisible$delegate.setValue(Boolean.FALSE);
                // From API 30, broad file access is the MANAGE_EXTERNAL_STORAGE permission, which
                // the user grants on this settings screen rather than through a runtime prompt.
                if (Build.VERSION.SDK_INT >= 30) {
                    Intent intent = new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                    host.activityLauncher.launch(intent);
                } else {
                    // Below 30, both runtime permissions are requested together in a single
                    // launch.
                    String[] strArr = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                    host.permissionsLauncher.launch(strArr);
                }
                obj = NoValue.INSTANCE;
                break;
            case 1:
                MutableState _alertDialogVisible$delegate2 = state;
                PermissionHost permissionHost = host;
                // While permission is missing, the dialog is raised instead of scanning. With
                // permission, scanStarted is set before startScan is called.
                if (PermissionHost.needsStoragePermission(permissionHost)) {
                    _alertDialogVisible$delegate2.setValue(Boolean.TRUE);
                } else {
                    permissionHost.getScanViewModel().scanStarted.setValue(Boolean.TRUE);
                    permissionHost.getScanViewModel().scanController.startScan(false, true, false);
                }
                obj = NoValue.INSTANCE;
                break;
            // Any kind other than 0 or 1 lands here. It matches kind 1 except that startScan's
            // last argument is true.
            default:
                MutableState _alertDialogVisible$delegate3 = state;
                PermissionHost permissionHost2 = host;
                if (PermissionHost.needsStoragePermission(permissionHost2)) {
                    _alertDialogVisible$delegate3.setValue(Boolean.TRUE);
                } else {
                    permissionHost2.getScanViewModel().scanStarted.setValue(Boolean.TRUE);
                    permissionHost2.getScanViewModel().scanController.startScan(false, true, true);
                }
                obj = NoValue.INSTANCE;
                break;
        }
        // Every branch returns NoValue.INSTANCE.
        return obj;
    }
}
