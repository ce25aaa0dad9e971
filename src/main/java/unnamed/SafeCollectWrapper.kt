/*
 * Runs block against an InterceptedScope built from downstream and the current coroutine context,
 * then continues into downstream when it is itself a SafeCollectWrapper; emit just forwards
 * values.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector

class SafeCollectWrapper<T>(
    val downstream: FlowCollector<T>,
    val block: suspend InterceptedScope<T>.() -> Unit,
) : FlowCollector<T> {
    suspend fun collectInScope() {
        val injector = InterceptedScope(downstream, coroutineContext)
        try {
            block(injector)
        } finally {
            // This release runs even if block throws, but the exception then propagates and the
            // chained call below is skipped.
            injector.releaseIntercepted()
        }

        // Continue with the next wrapper in the chain, if any
        if (downstream is SafeCollectWrapper)
            downstream.collectInScope()
    }

    override suspend fun emit(value: T) {
        downstream.emit(value)
    }
}
