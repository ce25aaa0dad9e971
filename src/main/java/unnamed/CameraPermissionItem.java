/*
 * Adds the camera permission and its localized description to the inherited permission list. It
 * does this only when the user-profile permissions config flag is true; otherwise the item adds
 * nothing.
 */
package unnamed;

import android.content.res.Resources;

import f0.android.AndroidEnv;

/**
 * Camera permission.
 */
public class CameraPermissionItem extends StoragePermission {

    public CameraPermissionItem() {
        Resources resources = AndroidEnv.resources;
        boolean areUserProfilePermissionItemsEnabled = resources.getBoolean(ConfigIds.user_profile_permissions_enabled);
        String permissionDescriptionResolved = resources.getString(StringResources.permission_camera);
        if (areUserProfilePermissionItemsEnabled)
            addPermission("android.permission.CAMERA", permissionDescriptionResolved);
    }
}
