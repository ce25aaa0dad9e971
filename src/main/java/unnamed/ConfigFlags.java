package unnamed;

import android.content.SharedPreferences;

import f0.android.AndroidEnv;

/**
 * The app's on/off flags kept in the preferences: FLAGS names their keys. The first is whether the
 * app may draw over other apps (declining the overlay permission turns it off), the second whether
 * the gateway's certificate is checked before it is used (on unless set to "n").
 */
public final class ConfigFlags {
    public static final String[] FLAGS = {"overlay.enabled", "servercert.check"};

    public static boolean isEnabled() {
        return !"n".equals(AndroidEnv.preferences.getString(FLAGS[0], "y"));
    }

    public static boolean isCertCheckEnabled() {
        return !"n".equals(AndroidEnv.preferences.getString(FLAGS[1], "y"));
    }

    public static void setEnabled(final boolean enabled) {
        final SharedPreferences preferences = AndroidEnv.preferences;
        synchronized (preferences) {
            preferences.edit().putString(FLAGS[0], enabled ? "y" : "n").apply();
        }
    }
}
