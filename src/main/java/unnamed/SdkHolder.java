package unnamed;

import com.lanrilor.sdk.SDKManager;

/**
 * The app's SDKManager once SdkInitTask has initialized it; null while the SDK is not available.
 */
public final class SdkHolder {
    public static volatile SDKManager sdkManager;

    private SdkHolder() {
    }
}
