/*
 * Collector that emits StartMode.START downstream on the first positive value; a shared taken flag
 * blocks repeats.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class TakeFirstCollector(
    val state: ValueHolder,
    val downstream: FlowCollector<Any?>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Zero and negative values are dropped without touching taken.
        if (value > 0) {
            if (state.taken) {
                return
            } else {
                state.taken = true
                downstream.emit(StartMode.START)
            }
        }
    }
}
