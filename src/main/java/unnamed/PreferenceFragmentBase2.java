package unnamed;

import f0.android.AndroidEnv;

/**
 * A page of the application's own settings: the start preferences, kept in the application's
 * preference file instead of a tunnel's.
 */
public abstract class PreferenceFragmentBase2 extends ProfilePreferenceFragment {
    @Override
    public final int getPreferenceResId() {
        return XmlResources.profile_start_preferences;
    }

    @Override
    public final void setUp() {
        setUp(getPreferenceResId(), handlers.keySet().toArray(new String[0]), null, AndroidEnv.app.getPreferences().name, AndroidEnv.preferences);
    }
}
