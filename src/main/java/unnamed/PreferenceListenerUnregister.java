/*
 * Deferred action that detaches a preference-change listener from one of the store's two
 * SharedPreferences and returns NoValue.INSTANCE as its result.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PreferenceListenerUnregister implements ProducerAction {

    public final boolean useSecondary;

    public final ScanHistoryStore store;

    public final SharedPreferences.OnSharedPreferenceChangeListener listener;

    public PreferenceListenerUnregister(boolean useSecondary, ScanHistoryStore preferences, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        this.useSecondary = useSecondary;
        this.store = preferences;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        // The flag must match the preferences the listener was registered on; unregistering from
        // the other one has no effect.
        if (this.useSecondary) {
            this.store.secondaryPreferences.unregisterOnSharedPreferenceChangeListener(this.listener);
        } else {
            this.store.primaryPreferences.unregisterOnSharedPreferenceChangeListener(this.listener);
        }
        return NoValue.INSTANCE;
    }
}
