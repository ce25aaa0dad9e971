/*
 * Worker coroutine that drains the rater's shared queue, processing each event while counting
 * in-flight requests, and emits on rawFlow when the last in-flight request finishes with the queue
 * empty.
 */
package alterel.sandbox.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

class FileRatingCoroutine(
    private val rater: SandboxFileRater,
    private val workerId: Int,
    private val recursive: Boolean,
    private val isReprocessing: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        rater.queue.consumeEach { event ->
            rater.logger.d(rater.tag, "Processing $event in thread ${Thread.currentThread().name}")

            // Counted before processing, so other workers treat this event as in flight once it
            // has left the queue.
            rater.requestCount.incrementAndGet()

            rater.processFile(event, recursive, isReprocessing)

            val remaining = rater.requestCount.decrementAndGet()

            // Signal completion once nothing is in flight and the queue is drained
            if (remaining == 0 && rater.queue.isEmpty) {
                rater.logger.d(rater.tag, "emitting complete signal")
                rater.rawFlow.emit(Unit)
            }
        }

        // Reached only after the queue is closed and drained; consumeEach cancels the channel if
        // processing throws.
        rater.logger.d(rater.tag, "Worker #${workerId} finished")
    }
}
