/*
 * Collects the owner's flow through a ScopedDownstreamCollector given a fresh ErrorHolder, the
 * calling scope, the owner and upstream.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> CoroutineScope.safeCollectInterceptedEmissions(
    dataOwner: DataOwner<Flow<T>>,
    upstream: FlowCollector<T>,
) {
    val err = ErrorHolder()
    dataOwner
        .flow
        .collect(ScopedDownstreamCollector(err, this, dataOwner, upstream))
}
