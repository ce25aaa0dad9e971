/*
 * Forwards each value to upstream and, if that emit throws, records the throwable in errHolder
 * before rethrowing it.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ExceptionCapturingFlow<T>(
    val upstream: FlowCollector<T>,
    val errHolder: ErrorHolder,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        try {
            return upstream.emit(value)
        } catch (t: Throwable) {
            errHolder.value = t
            throw t
        }
    }
}
