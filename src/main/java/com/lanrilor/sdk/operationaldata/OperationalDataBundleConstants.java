/*
 * Holds the bundle key strings for operational data: app build number, name, package, version,
 * client SDK version and event name. It also has a single instance that cannot be created
 * elsewhere.
 */
package com.lanrilor.sdk.operationaldata;

public final class OperationalDataBundleConstants {
    public static final String APP_BUILD_NUM_KEY = "appBuildNum";
    public static final String APP_NAME_KEY = "appName";
    public static final String APP_PACKAGE_NAME_KEY = "appPackageName";
    public static final String APP_VERSION_KEY = "appVersion";
    public static final String CLIENT_SDK_VERSION_KEY = "clientSDKVersion";
    public static final OperationalDataBundleConstants INSTANCE = new OperationalDataBundleConstants();
    public static final String EVENT_NAME_KEY = "eventName";

    private OperationalDataBundleConstants() {
    }
}
