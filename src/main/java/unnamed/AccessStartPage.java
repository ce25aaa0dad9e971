/*
 * Builds a start page of access items and permissions in a fixed order: camera, app and device
 * access unless in test mode, the notification request on API 33 and up, then each storage
 * permission. Every permission is then reported as granted.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Build;

import java.util.Iterator;

import f0.android.AbstractActivity;

public class AccessStartPage extends StoragePermission {
    public AccessStartPage() {
        Resources resources = f0.android.AndroidEnv.resources;
        resources.getString(StringResources.access_profile_title);
        String storageTitle = resources.getString(StringResources.access_storage_title);
        if (!alterel.app.AppSettings.testMode) {
            addItem(new CameraPermissionItem());
            addItem(new AppAccessItem());
            addItem(new DeviceAccessItem());
        }
        // This item only applies from API level 33 on
        if (Build.VERSION.SDK_INT >= 33) {
            addItem(new NotificationPermissionRequest());
        }
        // Each storage permission from the requirement list is added under the same storage title.
        Iterator<String> iterator = new FileUtils.StoragePermissionRequirement().permissions.iterator();
        while (iterator.hasNext()) {
            addPermission(iterator.next(), storageTitle);
        }
    }

    /**
     * Returns true for any activity and permission string.
     */
    @Override // unnamed.StoragePermission
    public final boolean isGranted(AbstractActivity abstractActivity, String permission) {
        return true;
    }
}
