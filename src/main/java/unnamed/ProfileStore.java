/*
 * Reads and writes tunnel profile settings in SharedPreferences under fixed string keys, with
 * boolean settings kept as "y" or "n". saveProfileBundle writes the profileKeys values from a
 * Bundle after combining it with defaults, encrypting the keys in encryptedKeys through
 * AndroidEnv.encryptor, and getResuValue decrypts the same key on the way out. The single-setting
 * savers lock on the preferences object as saveProfileBundle does, so their edits are applied one
 * at a time. An instance also holds the settings of replaced tunnels by name.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import f0.android.AndroidEnv;

public final class ProfileStore extends ProfilePrefs {
    private static final String SC_PREF_PROFILE_ALWAYS_UP = "profile.alwaysUp";
    private static final String SC_PREF_PROFILE_AUTO_CONNECT = "profile.autoConnect";
    private static final String SC_PREF_PROFILE_SAVE_PASSWORD = "profile.savePassword";
    private static final String SC_PREF_PROFILE_SAVE_USERNAME = "profile.saveUsername";
    private static final String SC_PREF_PROFILE_SERVER_CERT_CHECK = "profile.serverCertCheck";
    private static final String SC_PREF_PROFILE_TRAFFIC_CONTROL_APPS = "profile.trafficControlApps";
    private static final String SC_PREF_PROFILE_TRAFFIC_CONTROL_MODE = "profile.trafficControlMode";
    private static final String SC_PREF_SSL_CERT_PATH = "ssl.cert.path";
    private static final String SC_PREF_SSL_FQDN_RESOLUTION_CONSISTENCY = "ssl.fqdn_resolution_consistency";
    private static final String SC_PREF_SSL_PROMPT_CREDENTIALS = "ssl.auth.prompt";
    private static final String SC_PREF_SSL_RESU_X = "ssl.resu_x";
    /**
     * Keys whose values saveResuValue and saveProfileBundle encrypt before storing.
     */
    public static final String[] encryptedKeys = {SC_PREF_SSL_RESU_X};
    /**
     * The only keys saveProfileBundle writes; anything else in the bundle is ignored.
     */
    public static final String[] profileKeys = {"ssl.server", "ssl.serverlist", "ssl.port", "ssl.user", SC_PREF_SSL_RESU_X, SC_PREF_PROFILE_ALWAYS_UP, SC_PREF_PROFILE_AUTO_CONNECT, SC_PREF_PROFILE_SAVE_USERNAME, SC_PREF_PROFILE_SAVE_PASSWORD, SC_PREF_SSL_CERT_PATH, SC_PREF_SSL_PROMPT_CREDENTIALS, "ssl.serverCertCheck", SC_PREF_PROFILE_SERVER_CERT_CHECK, "ssl.server_type", "ssl.sso_enabled", "ssl.sso_webvieurl", SC_PREF_PROFILE_TRAFFIC_CONTROL_MODE, SC_PREF_PROFILE_TRAFFIC_CONTROL_APPS, SC_PREF_SSL_FQDN_RESOLUTION_CONSISTENCY, "ssl.edns_ip_list"};
    /**
     * Default values for the port, the credential prompt, single sign-on and the server type,
     * combined with every bundle that saveProfileBundle stores.
     */
    public static final Bundle defaults = new Bundle();
    /**
     * The settings of the tunnels that a configuration document replaces, by tunnel name.
     */
    private final HashMap<String, Map<String, ?>> replaced = new HashMap<>();

    static {
        defaults.putString("ssl.port", "443");
        defaults.putString(SC_PREF_SSL_PROMPT_CREDENTIALS, "y");
        defaults.putString("ssl.sso_enabled", "n");
        defaults.putString("ssl.server_type", TunnelMode2.LOCAL.name());
    }

    /**
     * A non-empty argument wins; otherwise the stored value is decrypted unless savePassword is
     * Boolean.FALSE, in which case the result is empty. The check compares by identity, so a null
     * flag leads to decryption.
     */
    public static String getResuValue(SharedPreferences prefs, String resu) {
        if (!TextUtils.isEmpty(resu)) {
            return resu;
        }
        return Boolean.FALSE == ProfilePrefs.loadProfileFlags(prefs).savePassword ? "" : AndroidEnv.encryptor.decrypt(StringUtils.getTrimmedValue(SC_PREF_SSL_RESU_X, prefs.getAll()));
    }

    public static SpecialTask createProfile(String profileName, String server, String serverList, String port, String username, String resuValue, String singleSignOnValue, String fqdnResolutionConsistency, String ednsIpList, ConfigSourceType location, TunnelMode2 type) {
        Bundle profile = new Bundle();
        profile.putString("ssl.server", server);
        profile.putString("ssl.serverlist", serverList);
        profile.putString("ssl.port", port);
        profile.putString("ssl.user", username);
        profile.putString(SC_PREF_SSL_RESU_X, resuValue);
        // Both flags are read loosely: after trimming and lowercasing, anything starting with y or
        // 1 becomes "y", so "Yes" and "1" give "y" while "true", null or empty give "n".
        String singleSignOnValue2 = StringUtils.nullToEmpty(singleSignOnValue).trim().toLowerCase(Locale.ENGLISH);
        String fqdnResolutionConsistency2 = StringUtils.nullToEmpty(fqdnResolutionConsistency).trim().toLowerCase(Locale.ENGLISH);
        boolean singleSignOn = singleSignOnValue2.startsWith("y") || singleSignOnValue2.startsWith("1");
        boolean fqdnConsistency = fqdnResolutionConsistency2.startsWith("y") || fqdnResolutionConsistency2.startsWith("1");
        profile.putString("ssl.sso_enabled", singleSignOn ? "y" : "n");
        profile.putString(SC_PREF_SSL_FQDN_RESOLUTION_CONSISTENCY, fqdnConsistency ? "y" : "n");
        profile.putString("ssl.edns_ip_list", ednsIpList);
        profile.putString("ssl.server_type", type.name());
        // Settings are saved only when the registry returns a task; a null task is handed back to
        // the caller as is.
        SpecialTask task = (SpecialTask) ProfileRegistry.create(profileName, SpecialTask.TYPE.tag, location);
        if (task != null) {
            saveProfileBundle(task.getPreferences(), profile);
        }
        return task;
    }

    /**
     * Takes the tunnels that a configuration document brings again: their settings are kept by
     * name (get) and the tunnels are unregistered, so that the document creates them anew.
     */
    public final void addProfiles(TaskList tasks) {
        for (Task task : tasks) {
            replaced.put(task.name, task.getPreferences().getAll());
            ProfileRegistry.remove(task);
        }
    }

    /** The settings of the replaced tunnel of that name, or null. */
    public final Map<String, ?> get(String name) {
        return replaced.get(name);
    }

    public static void setPromptCertificate(SharedPreferences pf, boolean prompt) {
        // Locking on the preferences object serializes this edit with the other savers here, and
        // apply writes asynchronously. This key is not in profileKeys, so saveProfileBundle never
        // writes it.
        synchronized (pf) {
            pf.edit().putString("ssl.cert.prompt", prompt ? "y" : "n").apply();
        }
    }

    public static void saveResuValue(SharedPreferences pf, String resuValue) {
        synchronized (pf) {
            SharedPreferences.Editor ed = pf.edit();
            // Stored encrypted so that getResuValue can decrypt it.
            ed.putString(SC_PREF_SSL_RESU_X, AndroidEnv.encryptor.encrypt(resuValue));
            ed.apply();
        }
    }

    public static void saveServerCertCheck(SharedPreferences pf, boolean enabled) {
        synchronized (pf) {
            SharedPreferences.Editor ed = pf.edit();
            ed.putString("ssl.serverCertCheck", enabled ? "y" : "n");
            ed.apply();
        }
    }

    public static void saveUser(SharedPreferences pf, String username) {
        synchronized (pf) {
            SharedPreferences.Editor ed = pf.edit();
            ed.putString("ssl.user", username);
            ed.apply();
        }
    }

    public static void saveProfileBundle(SharedPreferences prefs, Bundle bundle) {
        ProfilePrefs.mergeBundles(bundle, defaults);
        synchronized (prefs) {
            SharedPreferences.Editor ed = prefs.edit();
            for (String key : profileKeys) {
                // Values are normalized, and empty ones are skipped rather than removed, so an
                // earlier stored value for that key stays in place.
                String value = bundle.containsKey(key) ? StringUtils.normalize(bundle.getString(key)) : null;
                if (!TextUtils.isEmpty(value)) {
                    // Encryption comes after the emptiness check, so an empty value is never
                    // encrypted.
                    if (ProfilePrefs.containsValue(key, encryptedKeys)) {
                        value = AndroidEnv.encryptor.encrypt(value);
                    }
                    ed.putString(key, value);
                }
            }
            ed.apply();
        }
    }
}
