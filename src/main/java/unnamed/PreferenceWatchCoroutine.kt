package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/** Producer body that observes changes made to the application or default preferences
 *
 * @receiver ProducerScope<HistoryState> Channel the current preference value is sent to.
 * @param useDefaultPrefs True if the default preferences should be observed
 * @param prefsHolder An instance of [ScanHistoryStore] holding both preference files.
 */
suspend fun ProducerScope<HistoryState>.PreferenceWatchCoroutine(
    useDefaultPrefs: Boolean,
    prefsHolder: ScanHistoryStore
) {
    // The listener is registered on the same preference file that is read and later unregistered,
    // chosen by useDefaultPrefs.
    PreferenceChangeListener(this, prefsHolder, useDefaultPrefs, 1).apply {
        if (useDefaultPrefs) {
            prefsHolder.secondaryPreferences.registerOnSharedPreferenceChangeListener(this)
        } else {
            prefsHolder.primaryPreferences.registerOnSharedPreferenceChangeListener(this)
        }
    }.also { changeListener ->

        // Send the current value before waiting for changes
        ScanHistoryStore
            .step(prefsHolder, useDefaultPrefs)
            .also { targetPreference ->
                send(targetPreference)
            }

        // Keep the listener registered until the flow is closed
        awaitClose {
            if (useDefaultPrefs) {
                prefsHolder.secondaryPreferences.unregisterOnSharedPreferenceChangeListener(changeListener)
            } else {
                prefsHolder.primaryPreferences.unregisterOnSharedPreferenceChangeListener(changeListener)
            }
        }
    }
}
