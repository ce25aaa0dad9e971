/*
 * Registers a default handler for the "auto-start" preference key when the fragment is created.
 */
package unnamed;

import android.os.Bundle;

public final class AutoStartPreferencesFragment extends PreferenceFragmentBase2 {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.handlers.put("auto-start", new DefaultPreferenceHandler());
    }
}
