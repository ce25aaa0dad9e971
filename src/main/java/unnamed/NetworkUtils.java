package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.regex.Pattern;

import f0.android.AndroidEnv;

public final class NetworkUtils {
    private static final Pattern IPV4 = Pattern.compile("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");

    /**
     * No address: null, "", or the unspecified address that stands for a blank server.
     */
    public static boolean isEmptyAddress(String address) {
        return TextUtils.isEmpty(address) || "0.0.0.0".equals(address) || "::".equals(address);
    }

    /**
     * A dotted quad, each part 0 to 255.
     */
    public static boolean isIpv4Address(String address) {
        return address != null && IPV4.matcher(address).matches();
    }

    /**
     * Opens the system's wireless and network settings.
     */
    public static void openInternetSettings() {
        AndroidEnv.app.startActivityOnNewTask(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
