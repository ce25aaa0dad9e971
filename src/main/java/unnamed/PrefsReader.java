package unnamed;

import android.content.SharedPreferences;

import java.util.Set;

/**
 * Reads a preference, giving the default when it is absent or stored as null.
 */
public final class PrefsReader {
    private PrefsReader() {
    }

    public static String readString(SharedPreferences prefs, String key, String defaultValue) {
        final String value = prefs.getString(key, defaultValue);
        return value != null ? value : defaultValue;
    }

    public static Set<String> readStringSet(SharedPreferences prefs, String key, Set<String> defaultValue) {
        final Set<String> value = prefs.getStringSet(key, defaultValue);
        return value != null ? value : defaultValue;
    }
}
