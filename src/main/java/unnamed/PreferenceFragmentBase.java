/*
 * Abstract PreferenceFragmentCompat base whose onCreatePreferences is final and empty, so
 * subclasses cannot load preferences through that hook.
 */
package unnamed;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

public abstract class PreferenceFragmentBase extends PreferenceFragmentCompat {

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Do nothing
    }
}
