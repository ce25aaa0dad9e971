package unnamed

import alterel.sandbox.data.SandboxFileRater
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes a value on only while the rater is idle, with no file in flight and none waiting, and then
 * tells debouncedFlow too.
 */
class TransformingCollector(private val collector: FlowCollector<Any?>, private val fileRater: SandboxFileRater) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (fileRater.requestCount.get() == 0 && fileRater.queue.isEmpty) {
            fileRater._debouncedFlow.emit(Unit)
            collector.emit(value)
        }
    }
}
