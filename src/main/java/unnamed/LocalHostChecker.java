package unnamed;

import android.text.TextUtils;

public final class LocalHostChecker {

    /**
     * Also true for null or empty hosts; comparison ignores case and matches only these exact
     * loopback spellings.
     */
    public static boolean isLocalHost(String host) {
        return TextUtils.isEmpty(host) ||
                "localhost".equalsIgnoreCase(host) ||
                "127.0.0.1".equalsIgnoreCase(host) ||
                "::1".equalsIgnoreCase(host) ||
                "::1%1".equalsIgnoreCase(host);
    }
}
