/*
 * Passes each non-null value on to upstream and silently drops null values.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class NonNullFlow<T>(val upstream: FlowCollector<T>) : FlowCollector<T>{
    override suspend fun emit(value: T) {
        if(value == null) return
        upstream.emit(value)
    }
}
