package unnamed;

import f0.android.AndroidEnv;

/**
 * Device access: location, without which the Wi-Fi network name (SSID) that the feedback report
 * reads is hidden.
 */
public class DeviceAccessItem extends StoragePermission {

    public DeviceAccessItem() {
        addPermission("android.permission.ACCESS_FINE_LOCATION", AndroidEnv.resources.getString(StringResources.permission_location));
    }
}
