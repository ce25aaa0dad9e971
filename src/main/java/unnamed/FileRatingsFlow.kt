package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/** Producer body that sends the number of rated files, and again on each change to the ratings.
 *
 * @param all True for all the ratings, false for those the sandbox gave
 * @param store The [FileRatingsStore] holding both rating files.
 */
suspend fun ProducerScope<Int>.FileRatingsFlow(all: Boolean, store: FileRatingsStore) {
    val prefs = if (all) store.ratings else store.sandboxRatings
    val changeListener = PreferenceChangeListener(this, store, all, 0)
    prefs.registerOnSharedPreferenceChangeListener(changeListener)
    send(store.get(all))
    awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(changeListener) }
}
