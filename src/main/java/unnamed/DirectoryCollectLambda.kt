/*
 * Collects the receiver into downstream through a ForwardingCollector holding a fresh ValueHolder.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> FlowOwner.willTakeFirstEmission(downstream: FlowCollector<T>): Nothing {
    val err = ValueHolder()
    collect(ForwardingCollector(err, downstream))
}
