package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;

import f0.android.AndroidEnv;

/**
 * Preference keys and defaults for an IPsec profile stored in SharedPreferences.
 */
public final class ProfileSettings {
    public static final String[] KEYS = {"ipsec.server", "ipsec.serverlist", "ipsec.ike-version", "ipsec.dst-addr", "ipsec.dst-mask", "ipsec.auth", "ipsec.psk_x", "ipsec.local-id", "ipsec.aggressive", "ipsec.ph1-alg.encryp-1", "ipsec.ph1-alg.authen-1", "ipsec.ph1-alg.encryp-2", "ipsec.ph1-alg.authen-2", "ipsec.ph1-alg.encryp-3", "ipsec.ph1-alg.authen-3", "ipsec.ph1-alg.encryp-4", "ipsec.ph1-alg.authen-4", "ipsec.ph1-dh.1", "ipsec.ph1-dh.2", "ipsec.ph1-dh.5", "ipsec.ph1-dh.14", "ipsec.xauth", "ipsec.user", "ipsec.resu_x", "ipsec.ph2-alg.encryp-1", "ipsec.ph2-alg.authen-1", "ipsec.ph2-alg.encryp-2", "ipsec.ph2-alg.authen-2", "ipsec.ph2-alg.encryp-3", "ipsec.ph2-alg.authen-3", "ipsec.ph2-alg.encryp-4", "ipsec.ph2-alg.authen-4", "ipsec.ph2-dh.1", "ipsec.ph2-dh.2", "ipsec.ph2-dh.5", "ipsec.ph2-dh.14", "ipsec.vip-class", "ipsec.src-addr", "ipsec.src-mask", "ipsec.dns-addr", "ipsec.cert", "ipsec.cert.password", "ipsec.cert.summary", "ipsec.client.cert.path"};
    /**
     * Secrets: loadProfileBundle encrypts the values under these keys.
     */
    public static final String[] OPTIONS = {"ipsec.psk_x", "ipsec.resu_x"};
    public static final Bundle DEFAULTS = new Bundle();

    /**
     * The trimmed stored value, or "" when there is none. Callers hold the prefs monitor.
     */
    public static String getString(SharedPreferences prefs, String key) {
        return StringUtils.getTrimmedValue(key, prefs.getAll());
    }

    /**
     * The given host, or the stored server when none is given.
     */
    public static String getHost(SharedPreferences prefs, String host) {
        return android.text.TextUtils.isEmpty(host) ? getString(prefs, "ipsec.server") : host;
    }

    public static void saveUsername(SharedPreferences pf, String username) {
        synchronized (pf) {
            pf.edit().putString("ipsec.user", username).apply();
        }
    }

    /** Stored encrypted, as the other secrets of OPTIONS. */
    public static void savePassword(SharedPreferences pf, String password) {
        synchronized (pf) {
            pf.edit().putString("ipsec.resu_x", AndroidEnv.encryptor.encrypt(password)).apply();
        }
    }
}
