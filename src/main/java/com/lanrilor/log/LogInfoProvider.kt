/*
 * Contract for supplying logging setup: a priority, a LogRequestListener built from a context and
 * an optional continuation typed for a string list or null, and a LoggingProfile.
 */
package com.lanrilor.log

import android.content.Context
import com.lanrilor.log.interfaces.LogRequestListener
import com.lanrilor.sdk.SDKManager
import com.lanrilor.sdk.profile.LoggingProfile
import kotlin.coroutines.Continuation

interface LogInfoProvider {
    val priority: Int
    fun getLogRequestListenerImpl(context:Context, continuation: Continuation<MutableList<String>?>? = null): LogRequestListener
    fun getLoggingProfile(context:Context, sdkManager: SDKManager? = null): LoggingProfile
}
