package unnamed

import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

/** [Flow] that collects [source] through a [CatchingCollector] built from [transform] and the downstream collector.
 * An abort raised by that collector ends the collection quietly; an abort from anywhere else is re-thrown.
 *
 * @param source [Flow] instance upon which the collect() function will be proxied.
 * @param transform lambda handed to the collector for the upstream values.
 */
class CatchingFlow<T>(
    val source: Flow<T>,
    val transform: suspend (T) -> Boolean
) : Flow<T> {
    /**
     * A fresh collector per collect call gives each collection its own owner identity for abort
     * matching.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        val catchingCollector = CatchingCollector(transform, collector)
        try {
            source.collect(catchingCollector)
        } catch (error: FlowAbortException) {
            // Only swallow the abort raised by this flow's own collector
            if (error.owner !== catchingCollector) {
                throw error
            }
            // Rethrows if the coroutine was cancelled while the abort was being handled, so
            // cancellation is not swallowed.
            coroutineContext.ensureActive()
        }
    }
}
