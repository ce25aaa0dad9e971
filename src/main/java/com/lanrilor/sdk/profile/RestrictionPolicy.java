/*
 * Holds four restriction flags for Bluetooth, camera, offline mode and copy/cut prevention. The
 * getters use allow and prevent names and return the stored flags unchanged.
 */
package com.lanrilor.sdk.profile;

public class RestrictionPolicy {
    /**
     * All four flags start false. Until a setter runs, Bluetooth, camera and offline mode read as
     * not allowed, and copy/cut reads as not prevented.
     */
    public boolean bluetoothAllowed = false;
    public boolean cameraAllowed = false;
    public boolean offlineModeAllowed = false;
    public boolean copyAndCutPrevented = false;

    public boolean allowCamera() {
        return this.cameraAllowed;
    }

    public boolean allowOfflineMode() {
        return this.offlineModeAllowed;
    }

    public boolean preventCopyAndCutActions() {
        return this.copyAndCutPrevented;
    }

    public boolean allowBluetooth() {
        return this.bluetoothAllowed;
    }

    public void setAllowCamera(boolean cameraAllowed) {
        this.cameraAllowed = cameraAllowed;
    }

    public void setAllowOfflineMode(boolean offlineModeAllowed) {
        this.offlineModeAllowed = offlineModeAllowed;
    }

    public void setPreventCopyAndCutActions(boolean isCopyAndCutPrevented) {
        this.copyAndCutPrevented = isCopyAndCutPrevented;
    }

    public void setAllowBluetooth(boolean bluetoothAllowed) {
        this.bluetoothAllowed = bluetoothAllowed;
    }
}
