package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/** Producer body that observes changes made to the application or default preferences
 *
 * @receiver ProducerScope<ObservablePreference> Channel the current preference value is sent to.
 * @param useDefaultPrefs True if the default preferences should be observed
 * @param prefsHolder An instance of [PrefsHolder] holding both preference files.
 */
private suspend fun ProducerScope<ObservablePreference>.PreferenceWatchCoroutine(
    useDefaultPrefs: Boolean,
    prefsHolder: PrefsHolder
) {
    // The listener is registered on the same preference file that is read and later unregistered,
    // chosen by useDefaultPrefs.
    PreferenceChangeListener(this, prefsHolder, useDefaultPrefs, 1).apply {
        if (useDefaultPrefs) {
            prefsHolder.defaultPrefs.registerOnSharedPreferenceChangeListener(this)
        } else {
            prefsHolder.prefs.registerOnSharedPreferenceChangeListener(this)
        }
    }.also { changeListener ->

        // Send the current value before waiting for changes
        PrefsHolder
            .step(prefsHolder, useDefaultPrefs)
            .also { targetPreference ->
                send(targetPreference)
            }

        // Keep the listener registered until the flow is closed
        awaitClose {
            if (useDefaultPrefs) {
                prefsHolder.defaultPrefs.unregisterOnSharedPreferenceChangeListener(changeListener)
            } else {
                prefsHolder.prefs.unregisterOnSharedPreferenceChangeListener(changeListener)
            }
        }
    }
}
