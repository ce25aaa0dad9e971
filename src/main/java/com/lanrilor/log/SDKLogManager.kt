/*
 * Sets up SDK log capture, lets callers change its level, and serves log requests, including timed
 * ones that end on a schedule. initializeLogger builds a DefaultLogPipeline from a filter,
 * template and aggregator, registers its appender with Logger, and wraps it in a
 * DefaultLogRetriever. The fetchLogs overloads all lead to the listener-based one. That overload
 * picks the filter and aggregator schema from the request type, then passes the request to the
 * retriever. For timed requests (logAction 2) it also stores the period, level and id in default
 * shared preferences and enqueues unique "TimedLogCollector" work; closeRequest later reads those
 * values back and clears them. Most entry points return early until defaultLogPipeline is set, so
 * initializeLogger has to run first.
 */
package com.lanrilor.log

import android.content.Context
import android.preference.PreferenceManager
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.concurrent.futures.await
import com.lanrilor.log.interfaces.LogRequestListener
import com.lanrilor.log.rolling.DefaultLogPipeline
import com.lanrilor.log.rolling.DefaultLogRetriever
import com.lanrilor.log.rolling.RollingFileAggregator
import com.lanrilor.sdk.LanriLorSDKConstants
import com.lanrilor.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.coroutines.suspendCoroutine

object SDKLogManager {
    /**
     * Assigned only when the app's package is not in ANCHOR_APP_PACKAGES, so every use elsewhere
     * is guarded by an isInitialized check.
     */
    lateinit var defaultLogPipeline: DefaultLogPipeline
    lateinit var defaultLogRetriever: DefaultLogRetriever
    /**
     * Set to true on both branches of initializeLogger, so the anchor-package path also counts as
     * initialized and a later call will not build a pipeline.
     */
    var loggerInitialized = false
    const val LOG_FOLDER = "sdk_logs"
    const val LOG_PERIOD = "logPeriod"
    const val LOG_LEVEL = "logLevel"
    const val LOG_REQUEST_ID = "logRequestId"

    /**
     * Convenience overload using an INFO filter, the default template and a rolling aggregator
     * under filesDir plus "sdk_logs"; it delegates to the synchronized overload below.
     */
    @Synchronized
    fun initializeLogger(context: Context) {
        Logger.i("SDKLogRetriever", "initializeLogger() called")
        SDKLogManager.initializeLogger(
            context,
            LogLevelFilter(android.util.Log.INFO),
            LogTemplate(),
            RollingFileAggregator(
                Schema("${context.filesDir.path}${File.separator}$LOG_FOLDER")
            )
        )
    }

    @Synchronized
    fun initializeLogger(
        context: Context,
        filter: LogLevelFilter,
        template: Template<String>,
        aggregator: SDKAggregator
    ) {
        Logger.i("SDKLogRetriever", "initializeLogger() called: $loggerInitialized")
        // Checked under the object's lock, so two concurrent calls cannot both build a pipeline.
        if (!loggerInitialized) {
            if (!LanriLorSDKConstants.ANCHOR_APP_PACKAGES.contains(context.packageName)) {
                defaultLogPipeline = DefaultLogPipeline(filter, template, aggregator)
                // The pipeline is initialized before its exception handler and appender are
                // attached. resumePendingRequest runs last because closeRequest does nothing until
                // defaultLogPipeline is set.
                defaultLogPipeline.init()
                defaultLogPipeline.attachUncaughtExceptionHandler()
                Logger.registerAppender(defaultLogPipeline.appender)
                defaultLogRetriever = DefaultLogRetriever(defaultLogPipeline)
                SDKLogManager.resumePendingRequest(context)
            } else {
                // No pipeline is built on this branch, so later fetch, level and close calls
                // return early for anchor packages.
                CoroutineScope(Dispatchers.IO).launch(block = SDKLogManagerInitializeLoggerClosure(aggregator))
            }
            loggerInitialized = true
        }
    }

    fun setLoggerLevel(level: Int) {
        // Does nothing before initialization or when the current filter is not a LogLevelFilter.
        // Any later fetchLogs call replaces the filter, which overrides the level set here.
        if (SDKLogManager::defaultLogPipeline.isInitialized) {
            val filter = SDKLogManager.defaultLogPipeline.filter
            if (filter is LogLevelFilter) {
                filter.logLevel = level
            }
        }
    }

    @JvmOverloads
    suspend fun fetchLogs(context: Context, request: LogRequest?, sync: Boolean = false): MutableList<String>? {
        if (!SDKLogManager::defaultLogPipeline.isInitialized)
            return null
        // The continuation is handed to the provider's listener, and the callback-based fetchLogs
        // below does the work. If the pipeline is missing, the method returns null without
        // suspending.
        return suspendCoroutine {
            SDKLogManager.fetchLogs(
                context,
                request,
                LogInfoManager.provider.getLogRequestListenerImpl(context, it),
                sync
            )
        }
    }

    @Synchronized
    fun fetchLogs(context: Context, logPeriod: Int, logLevel: Int, uploadToConsole: Boolean) {
        if (!SDKLogManager::defaultLogPipeline.isInitialized) {
            return
        }
        val request = LogRequest(context)
        // a period of up to a minute is a one-time fetch, anything longer a timed log request
        if (logPeriod <= 60) {
            request.logAction = 1
        } else {
            request.logAction = 2
            request.logDuration = logPeriod
            request.logLevel = logLevel
            request.startLoggingTime = 0L
        }
        request.completed = false
        request.uploadToConsole = uploadToConsole
        fetchLogs(context, request, LogInfoManager.provider.getLogRequestListenerImpl(context, null))
    }

    @JvmOverloads
    fun fetchLogs(
        context: Context,
        request: LogRequest? = null,
        listener: LogRequestListener? = null,
        sync: Boolean = false
    ) {
        if (SDKLogManager::defaultLogPipeline.isInitialized) {
            // 2 is a timed log request
            if (request?.logAction == 2 && !sync) {
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                val logPeriod = sharedPreferences.getInt(LOG_PERIOD, 0)
                val logLevel = sharedPreferences.getInt(LOG_LEVEL, 0)

                if (logPeriod == request.logDuration && logLevel == request.logLevel) {
                    return
                }
            }

            // Only a non-null request with start time 0 gets stamped, and its id and start time
            // both come from the current clock.
            if (request?.startLoggingTime == 0L) {
                request.startLoggingTime = System.currentTimeMillis()
                request.id = System.currentTimeMillis()
            }

            if (request?.logAction == 2) {
                // Timed requests log at their own level with a schema built from the extra
                // arguments, while other requests use the logging profile's level and the default
                // schema.
                SDKLogManager.defaultLogPipeline.filter = LogLevelFilter(request.logLevel)
                SDKLogManager.defaultLogPipeline.aggregator.updateSchema(
                    Schema(
                        "${context.filesDir.path}${File.separator}$LOG_FOLDER",
                        false,
                        0, 8192
                    )
                )
            } else {
                val level =
                    LogInfoManager.provider.getLoggingProfile(context).loggingLevel
                SDKLogManager.defaultLogPipeline.filter = LogLevelFilter(level)
                SDKLogManager.defaultLogPipeline.aggregator.updateSchema(
                    Schema("${context.filesDir.path}${File.separator}$LOG_FOLDER")
                )
            }
            if (request?.logAction == 2) {
                run scheduleJob@{
                    Logger.i("SDKLogRetriever", "Setting Job for log completion")
                    val workManager = WorkManager.getInstance(context.applicationContext)
                    // runBlocking blocks the calling thread until WorkManager returns the work
                    // infos; from the synchronized overload, that thread also holds the object's
                    // lock.
                    val existingWorks = runBlocking {
                        workManager.getWorkInfosForUniqueWork("TimedLogCollector")
                            .await()
                    }
                    // A running job with the same log period and level as the previous timed log request is not scheduled again
                    if (!existingWorks.isEmpty() && !existingWorks[0].state.isFinished) {

                        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                        val logPeriod = sharedPreferences.getInt(LOG_PERIOD, 0)
                        val logLevel = sharedPreferences.getInt(LOG_LEVEL, 0)

                        if (logPeriod == request.logDuration && logLevel == request.logLevel) {
                            return@scheduleJob
                        }
                    }
                    // Stores the active timed request so closeRequest can rebuild it later;
                    // apply() writes in the background.
                    val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
                    val edit = sharedPrefs.edit()
                    edit.putLong(LOG_REQUEST_ID, request.id)
                    edit.putInt(LOG_PERIOD, request.logDuration)
                    edit.putInt(LOG_LEVEL, request.logLevel)
                    edit.apply()

                    // CancelLogCollection is delayed by the duration in seconds, so 300 runs it
                    // after five minutes. REPLACE drops any earlier pending work of the same name.
                    val work = OneTimeWorkRequest.Builder(CancelLogCollection::class.java).
                    setInitialDelay ( request.logDuration.toLong(), TimeUnit.SECONDS).
                    build()
                workManager.enqueueUniqueWork("TimedLogCollector", ExistingWorkPolicy.REPLACE, work)
                }
            }
            // Saved after stamping so the stored request includes the start time and id. A null
            // request is processed as a BaseLogRequest with the provider's default listener.
            request?.save()
            SDKLogManager.defaultLogRetriever.processRequest(
                request ?: BaseLogRequest(),
                listener
                    ?: LogInfoManager.provider.getLogRequestListenerImpl(context, null)
            )
        }
    }

    fun resumePendingRequest(context: Context) {
        val logRequest = LogRequest(context)
        // Only requests flagged uploadToConsole are resumed. An expired one is closed and its work
        // cancelled only if that work is still unfinished; an unexpired one is handed to the
        // closure on an IO coroutine.
        if (logRequest.uploadToConsole) {
            if (logRequest.expired) {
                val workManager = WorkManager.getInstance(context.applicationContext)
                val existingWorks = runBlocking {
                    workManager.getWorkInfosForUniqueWork("TimedLogCollector")
                        .await()
                }
                val existingWorkPolicy = existingWorks.firstOrNull()
                if (existingWorkPolicy != null && !existingWorkPolicy.state.isFinished) {
                    SDKLogManager.closeRequest(context, true)
                }
            } else {
                CoroutineScope(Dispatchers.IO).launch(block = SDKLogManagerResumePendingRequestClosure(context, logRequest))
            }
        }
    }

    internal fun closeRequest(context: Context, cancelJob: Boolean = false) {
        if (SDKLogManager::defaultLogPipeline.isInitialized) {
            val logRequest = LogRequest(context).apply {
                logAction = 2
            }
            val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
            // Missing preference values read as 0 for id, duration and level. The keys are removed
            // before the retriever closes the request, so a later fetch with the same settings is
            // no longer treated as a duplicate.
            logRequest.id = sharedPrefs.getLong(LOG_REQUEST_ID, 0L)
            logRequest.logDuration = sharedPrefs.getInt(LOG_PERIOD, 0)
            logRequest.logLevel = sharedPrefs.getInt(LOG_LEVEL, 0)
            sharedPrefs.edit()
                .remove(LOG_PERIOD)
                .remove(LOG_LEVEL)
                .remove(LOG_REQUEST_ID)
                .apply()

            defaultLogRetriever.closeRequest(logRequest)

            // Also cancel the scheduled log completion work
            if (cancelJob) {
                Logger.i("SDKLogRetriever", "cancelling Job for log completion")

                val workManager = WorkManager.getInstance(context)
                workManager.cancelUniqueWork("TimedLogCollector")
            }

        }
    }
}
