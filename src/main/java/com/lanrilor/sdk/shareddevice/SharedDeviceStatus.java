/*
 * Returns fixed values: shared-device mode off, configure mode 1, and a null checkout status.
 */
package com.lanrilor.sdk.shareddevice;

public class SharedDeviceStatus {

    public boolean isSharedDeviceModeEnabled() {
        return false;
    }

    public int getLGConfigureMode() {
        return 1;
    }

    public String getcheckoutStatus() {
        return null;
    }
}
