/*
 * Preference group named "app-settings" whose keys array lists one key, send_fds_stats.
 */
package unnamed;

public final class AppSettingsPrefs extends PreferenceGroup {

    public static final String[] keys = {"send_fds_stats"};

    public AppSettingsPrefs() {
        super("app-settings", null);
    }
}
