package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Swallows values until the counter reaches the limit, then forwards the rest.
class LimitingCollector(
    @JvmField val counter: Counter,
    @JvmField val limit: Int,
    @JvmField val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The first limit values only bump the shared counter. With limit 2, values a, b, c
        // forward only c.
        if (counter.count < limit) {
            counter.count += 1
            return
        }
        collector.emit(value)
    }
}
