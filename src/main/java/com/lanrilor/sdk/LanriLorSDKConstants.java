package com.lanrilor.sdk;

public final class LanriLorSDKConstants {

    /**
     * Anchor app packages, in the order they are tried for binding; ANCHOR_APP_PACKAGE_NAMES holds
     * their display names at the same indexes.
     */
    public static final String[] ANCHOR_APP_PACKAGES = {
            "com.lanrilor.androidagent", "com.lanrilor.workspace", "com.lanrilor.vmworkspace"};
    public static final String[] ANCHOR_APP_PACKAGE_NAMES = {"Agent", "Workspace", "VM Workspace"};

    private LanriLorSDKConstants() {
    }
}
