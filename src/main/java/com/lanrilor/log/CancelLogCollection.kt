/*
 * WorkManager job that logs a message, then closes the active log request through
 * SDKLogManager.closeRequest and reports success, so WorkManager does not retry it.
 */
package com.lanrilor.log

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.lanrilor.util.Logger

internal class CancelLogCollection(val context: Context,
                                   val params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        Logger.d("RollingLogManager", "Cancelling Log Collection")
        SDKLogManager.closeRequest(context)
        return Result.success()
    }
}
