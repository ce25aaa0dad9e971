/*
 * Clears stored logs once: it sizes the aggregator's result for the window from time zero to now
 * and, if that is non-empty, discards that window and closes the aggregator.
 */
package com.lanrilor.log

import com.lanrilor.util.Logger
import kotlinx.coroutines.CoroutineScope

internal class SDKLogManagerInitializeLoggerClosure(private val aggregator: SDKAggregator) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val allRequest = Request.TimeIntervalRequest(0, System.currentTimeMillis())
        val numberOfFiles = aggregator[allRequest]?.size ?: 0
        Logger.i("SDKLogRetriever", "Aggregator has $numberOfFiles files")
        // A null lookup counts as zero, so the aggregator is left open and untouched.
        if (numberOfFiles == 0) {
            return
        }
        Logger.i("SDKLogRetriever", "Started clearing sdk logs")
        aggregator.discard(Request.TimeIntervalRequest(0, System.currentTimeMillis()))
        aggregator.close()
    }
}
