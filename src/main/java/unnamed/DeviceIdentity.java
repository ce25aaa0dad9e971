package unnamed;

import android.provider.Settings;

import f0.android.AndroidEnv;

/**
 * The device's Android id.
 */
public final class DeviceIdentity {

    private DeviceIdentity() {
    }

    public static String get() {
        return Settings.Secure.getString(AndroidEnv.app.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
