/*
 * Delivers log file paths from a LogPipeline's aggregator to request listeners through one
 * coroutine that drains a queue of tasks in order. processRequest queues a task that hands over
 * the files already stored; action 2 requests are also kept in a map, and the aggregator's update
 * callback then queues each completed batch for them. closeRequest drops such a listener and
 * queues a last task that reads the active batch only when it runs. Whenever a listener's next
 * returns true, that path is discarded from the aggregator.
 */
package com.lanrilor.log.rolling

import com.lanrilor.log.BaseLogRequest
import com.lanrilor.log.Request
import com.lanrilor.log.interfaces.LogPipeline
import com.lanrilor.log.interfaces.LogRequestListener
import com.lanrilor.log.interfaces.LogRetriever
import com.lanrilor.util.Logger
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DefaultLogRetriever(logManager: LogPipeline) : LogRetriever {

    private val logPipeline = logManager
    /**
     * Holds only action 2 requests; keyed by request, so registering an equal request again
     * replaces its listener.
     */
    private val listeners: HashMap<BaseLogRequest, LogRequestListener> = HashMap()
    /**
     * A concurrent queue lets callers add tasks while the worker coroutine polls them.
     */
    private val taskQueue: ConcurrentLinkedQueue<Task> = ConcurrentLinkedQueue()

    /**
     * Each variant carries the request and its listener, and the worker loop picks the handling by
     * variant type.
     */
    sealed class Task {
        class LogRequestTask(val request: BaseLogRequest,
                             val logRequestListener: LogRequestListener) : Task()

        class LogFileTask(val filePath: String,
                          val request: BaseLogRequest,
                          val logRequestListener: LogRequestListener) : Task()

        class ErrorReportTask(val th: Throwable,
                              val request: BaseLogRequest,
                              val logRequestListener: LogRequestListener) : Task()

        // A function rather than a path, so the active batch is looked up when the task runs,
        // after earlier queued tasks, not when it is queued.
        class LogFileBlockTask(val filePath: () -> String?, val request: BaseLogRequest,
                               val logRequestListener: LogRequestListener) : Task()
    }

    /**
     * Installed on the aggregator only while listeners is non-empty; each completed batch becomes
     * one LogFileTask per registered listener, so two listeners get the same path twice.
     */
    private val batchListener: (String) -> Unit = { filePath ->
        Logger.i(TAG, "Batch of Logs completed.")

        listeners.forEach { (request, listener) ->
            Logger.i(TAG, "Processing file request")
            taskQueue.add(Task.LogFileTask(filePath, request, listener));
            executeTasks()
        }
    }

    /**
     * Launches a worker only if none is running; otherwise the running loop picks up the new task.
     */
    @Synchronized
    private fun executeTasks() {
        if (job == null || !job!!.isActive) {
            job = scope.launch {
                try {
                    while (true) {
                        val next = synchronized(this@DefaultLogRetriever) {
                            // Polling and clearing job share the lock with executeTasks, so a task
                            // added after an empty poll always finds job null and starts a new
                            // worker instead of being left in the queue; the identity check lets
                            // only the current worker clear the field.
                            taskQueue.poll().also { if (it == null && job === coroutineContext[Job]) job = null }
                        } ?: break
                        when (val task = next) {
                            is Task.LogRequestTask -> {
                                val request = task.request

                                // The interval from 0 to now covers every stored file.
                                val logFiles = logPipeline.aggregator.get(
                                        Request.TimeIntervalRequest(0, System.currentTimeMillis()))?.toMutableList()

                                // action 1 also delivers the batch that is still being written
                                if (request.logAction == 1) {
                                    val activeBatchResponse = logPipeline.aggregator.get(Request.ActiveBatchRequest.INSTANCE)
                                    val activeBatchLog = activeBatchResponse?.firstOrNull()

                                    // The active batch is appended only when both lookups returned
                                    // something.
                                    if (activeBatchLog != null && logFiles != null)
                                        logFiles.add(activeBatchLog)
                                }


                                logFiles?.forEach {
                                    if (task.logRequestListener.next(it, task.request)) {
                                        logPipeline.aggregator.discard(Request.PathReferenceRequest(it))
                                    }
                                }

                                // Only action 1 completes here; action 2 stays open until
                                // closeRequest's block task completes it.
                                if (task.request.logAction == 1) {
                                    task.logRequestListener.onCompleted()
                                }
                            }

                            is Task.LogFileTask -> {
                                if (task.logRequestListener.next(task.filePath, task.request)) {
                                    logPipeline.aggregator.discard(Request.PathReferenceRequest(task.filePath))
                                }
                            }

                            is Task.LogFileBlockTask -> {
                                val filePath: String? = task.filePath()
                                if (filePath != null) {
                                    if (task.logRequestListener.next(filePath, task.request)) {
                                        logPipeline.aggregator.discard(Request.PathReferenceRequest(filePath))
                                    }
                                }
                                if (task.request.logAction == 2) {
                                    task.logRequestListener.onCompleted()
                                }
                            }

                            is Task.ErrorReportTask -> {
                                task.logRequestListener.onError(task.th)
                            }

                            else -> {
                            }
                        }
                    }
                } catch (e: Exception) {
                    // An exception ends the loop but leaves unprocessed tasks queued; job is then
                    // inactive, so the next executeTasks starts a fresh worker.
                    Logger.e(TAG, "Error processing Task", e)
                }
            }
        }
    }

    /**
     * Set by executeTasks and cleared by the worker when it finds the queue empty.
     */
    private var job: Job? = null

    @Synchronized
    override fun processRequest(logRequest: BaseLogRequest, logRequestListener: LogRequestListener) {
        Logger.i(TAG, "processRequest called")

        try {

            // Returns without calling the listener when the pipeline is not ready.
            if (!logPipeline.initialized()) {
                Logger.w(TAG, "Manager is not initialized")
                return
            }

            // Other action values queue nothing, but the aggregator callback is still refreshed
            // below.
            when (logRequest.logAction) {
                1 -> {
                    Logger.i(TAG, "Processing console request")
                    taskQueue.add(Task.LogRequestTask(logRequest, logRequestListener))
                    executeTasks()
                }

                // action 2 requests stay registered and receive every completed batch
                2 -> {
                    listeners.put(logRequest, logRequestListener)
                    Logger.i(TAG, "Processing console request")
                    taskQueue.add(Task.LogRequestTask(logRequest, logRequestListener));
                    executeTasks()
                }

                else -> { }
            }

            // Adds or removes batchListener depending on whether any action 2 listener is
            // registered.
            updateAggregatorConfig()
        } catch (e: Exception) {
            Logger.e(TAG, "Error processing Log Request", e)
        }
    }

    private fun updateAggregatorConfig() {
        Logger.d(TAG, "updateAggregatorConfig called")
        this.logPipeline.aggregator
                .logUpdateListener = if (listeners.isNotEmpty()) batchListener else null
    }

    override fun closeRequest(logRequest: BaseLogRequest) {
        Logger.i(TAG, "close request called")
        // Removing first stops further batches being fanned out to this listener.
        val logRequestListener: LogRequestListener? = listeners.remove(logRequest)
        if (logRequest.logAction == 2 && logRequestListener != null) {
            val activeBatchLogProvider: () -> String? = (fun(): String? {
                val activeBatchResponse = this@DefaultLogRetriever.logPipeline.aggregator.get(Request.ActiveBatchRequest.INSTANCE);
                return activeBatchResponse?.firstOrNull()
            })

            Logger.i(TAG, "Processing file request")
            taskQueue.add(Task.LogFileBlockTask(activeBatchLogProvider, logRequest, logRequestListener));
            executeTasks()
        }
        // Clears the aggregator callback once the last listener is gone.
        updateAggregatorConfig()
    }

    override fun stop() {
        Logger.i(TAG, "Stopping console retriever")
        // Cancels only the current worker; queued tasks stay, and the next executeTasks launches a
        // new one.
        if (job != null && job!!.isActive) {
            if (job != null)
                job!!.cancel()
        }
    }


    companion object {
        private const val TAG = "DefaultLogRetriever"

        /**
         * Shared by every instance, so all retrievers run their workers on the same IO scope.
         */
        val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    }
}
