package com.lanrilor.log.rolling

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// Suspends until the pending work captured by close() has completed.
internal class RollingFileAggregatorCloseClosure1x1(
    private val pendingWork: Job
) : suspend (CoroutineScope) -> Unit {

    /**
     * The surrounding scope is not used, so the awaited work is not cancelled when this scope is
     * cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        pendingWork.join()
    }
}
