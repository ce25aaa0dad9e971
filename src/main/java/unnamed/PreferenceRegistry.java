package unnamed;

import android.content.SharedPreferences;

import alterel.endpoint.EndpointPreferences;

import f0.android.AndroidEnv;

/**
 * The preference stores of the app's modes: the web filter's (instance) and the endpoint's
 * (profileStore), which is the file EndpointPreferences reads.
 */
public class PreferenceRegistry {
    public static final PreferenceRegistry instance = new PreferenceRegistry("webfilter");
    public static final PreferenceRegistry profileStore = new PreferenceRegistry(null);

    public final String name;

    public PreferenceRegistry(String name) {
        this.name = name;
    }

    public SharedPreferences getPreferences() {
        return name == null ? EndpointPreferences.preferences() : AndroidEnv.app.getSharedPreferencesInstance(name);
    }
}
