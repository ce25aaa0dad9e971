package unnamed;

import f0.android.AndroidEnv;

/**
 * The application's preferences: the default SharedPreferences file, the one the settings
 * screens write.
 */
public final class SharedPreferenceStore extends AppPreferences {

    public SharedPreferenceStore() {
        super(AndroidEnv.app.getPackageName() + "_preferences", AndroidEnv.app.getPackageName());
    }
}
