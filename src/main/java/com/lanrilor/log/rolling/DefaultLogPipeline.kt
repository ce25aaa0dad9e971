/*
 * Builds a pipeline whose appender writes only while both the pipeline and its aggregator are
 * initialized. init sets the flag and starts the aggregator when it is not already running, and
 * close reverses both. An optional crash handler logs through the appender, then closes the
 * aggregator and delegates.
 */
package com.lanrilor.log.rolling

import android.util.Log
import com.lanrilor.log.BaseAppender
import com.lanrilor.log.Filter
import com.lanrilor.log.SDKAggregator
import com.lanrilor.log.Template
import com.lanrilor.log.interfaces.LogPipeline
import com.lanrilor.util.Logger

class DefaultLogPipeline(
    override var filter: Filter,
    override var template: Template<String>,
    override val aggregator: SDKAggregator
) : LogPipeline {

    private var initialized = false

    /**
     * Synchronized so that concurrent init calls set the flag and check the aggregator one at a
     * time.
     */
    @Synchronized
    override fun init(): LogPipeline {
        initialized = true
        initializeAggregator()
        return this
    }

    override fun initialized(): Boolean = initialized

    override fun close() {
        aggregator.close()
        initialized = false
    }

    val appender: BaseAppender<String, String> = object: BaseAppender<String, String>(filter, template, aggregator) {
        override fun getName(): String = "Rolling Logs Aggregator"

        override fun shouldAppend(): Boolean {
            return initialized && (aggregator?.initialized() ?: true)
        }
    }

    fun attachUncaughtExceptionHandler(): DefaultLogPipeline {
        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        val rollingUncaughtExceptionHandler = Thread.UncaughtExceptionHandler { thread, ex ->
            if (appender.shouldAppend()) {
                appender.append(Log.ASSERT, LOG_TAG, ex.message ?: "Uncaught Exception", ex)
            }
            // Waits half a second before closing the aggregator, then hands the crash to the
            // handler that was the default before this one.
            Thread.sleep(500)
            aggregator.close()
            defaultUncaughtExceptionHandler.uncaughtException( thread, ex)
        }
        Thread.setDefaultUncaughtExceptionHandler(rollingUncaughtExceptionHandler)
        return this
    }

    private fun initializeAggregator() {
        Logger.d(LOG_TAG, "initializeAggregator called")
        // This guard keeps repeated init calls from starting an already initialized aggregator
        // again.
        if (!aggregator.initialized()) {
            aggregator.init()
        }
    }

    private val reinitializeOnError: (Throwable) -> Unit = {
        Logger.w(LOG_TAG, "Aggregator Error. Reinitializing")
        initializeAggregator()
    }

    companion object {
        private const val LOG_TAG = "DefaultLogPipeline"
    }
}
