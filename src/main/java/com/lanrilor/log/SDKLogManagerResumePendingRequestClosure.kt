/*
 * When invoked, it forwards its stored context and request to SDKLogManager.fetchLogs with the
 * third argument true; the scope goes unused.
 */
package com.lanrilor.log

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal class SDKLogManagerResumePendingRequestClosure(
    private val context: Context,
    private val request: LogRequest
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        SDKLogManager.fetchLogs(context, request, true)
    }
}
