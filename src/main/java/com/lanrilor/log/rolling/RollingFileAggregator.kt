/*
 * Appends string entries to a text file named "<start millis>_active.txt" in one folder. It
 * renames that file to "<start>_<end>.txt" when it nears the size limit or when the active batch
 * is requested. write() queues entries and starts a coroutine on a shared IO scope that drains the
 * queue under a reentrant lock; rollOver() takes the same lock, so swapping the writer cannot
 * interleave with a write. The active flag gates all writing, and init() only launches a job, so
 * initialized() can stay false briefly after init returns. After each rollover, closed files whose
 * end time is at or before purgeTimeStamp are deleted.
 */
package com.lanrilor.log.rolling

import android.text.TextUtils
import android.util.Log
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import com.lanrilor.OpenForTesting
import com.lanrilor.log.Request
import com.lanrilor.log.SDKAggregator
import com.lanrilor.log.Schema
import com.lanrilor.util.Logger
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Responsible for persisting log entries to rolling files.
 *
 * File rollover scenarios:
 * 1. When the active file exceeds the max size
 * 2. On demand via a rollover call
 *
 * After rolling over, files may be discarded if they exceed the
 * configured maximum count.
 *
 * Upon rollover a log entry will be generated with the new file's name
 * if the log update listener is assigned.
 */
@OpenForTesting
open class RollingFileAggregator(schema: Schema) : SDKAggregator {
    /**
     * Replaced by init(schema) only while inactive, or by updateSchema.
     */
    private var schema = schema
    override val purgeTimeStamp: Long
        get() {
            // The first step is to check the file count to determine if the oldest
            // file should be used to define the purge time. If this is not the case
            // or the count is null, then we default to purging only expired records.
            val fileCount = folder?.list()

            // Names are sorted newest first by their leading start timestamp, and the end time of
            // the entry at index maxFileCount + 1 becomes the cutoff. Example: six names with
            // maxFileCount 3 gives 5 > 3, so index 4 is picked, and rollOver then deletes that
            // file and every older one.
            val fileBasedPurgeTime =
                if (fileCount.isNullOrEmpty() || fileCount.size - 1 <= schema.maxFileCount) {
                    0L
                } else {
                    fileCount.sortWith(reverseOrder())
                    val oldestFile = fileCount[schema.maxFileCount.toInt() + 1]
                    parseTimestamps(oldestFile).second
                }

            // Everything that ended more than expirationTime milliseconds ago is eligible
            // regardless of file count.
            val expirationBasedPurgeTime = System.currentTimeMillis() - schema.expirationTime

            // return the most recent (greater) time which will result in us deleting the most
            // files and smallest time range of files
            return if (fileBasedPurgeTime > expirationBasedPurgeTime)
                fileBasedPurgeTime
            else
                expirationBasedPurgeTime
        }

    /**
     * Reentrant because consumeQueue holds it while calling rollOver, which locks again.
     */
    private val lock = ReentrantLock()
    /**
     * Filled by write() from any thread and drained only by consumeQueue.
     */
    private val entryQueue = ConcurrentLinkedQueue<String>()

    /**
     * Wraps observedWriter, so bytes reach the file only when the buffer fills, is flushed or is
     * closed.
     */
    private var writer: BufferedWriter? = null
    private var observedWriter: ObservedFileWriter? = null
    private var folder: File? = null
    private var activeFile: File? = null
    /**
     * Set from the file's real size via sizeListener and on open, not by counting characters
     * written.
     */
    private var activeFileSize: Long = 0
    private var active = false
    private var rollingJob: Job? = null
    private var closingJob: Job? = null

    /**
     * Listener to post errors to
     */
    override var errorListener: ((Throwable) -> Unit)? = null
    /**
     * Receives the renamed file path after a size-triggered rollover in consumeQueue.
     */
    override var logUpdateListener: ((String) -> Unit)? = null

    /**
     * Listener provided to the ObservedFileWriter.
     * This is how the aggregator tracks the active file's size and determines when rollover
     * should occur. Note that the aggregator does not count bytes written; instead it uses the
     * actual size of the file. If the active file has been removed, the aggregator is reinitialized.
     */
    private val sizeListener: (String, Long) -> Unit = { _, size ->
        activeFileSize = size
        if (activeFileSize == 0L && (activeFile == null || !activeFile!!.exists())) {
            // A zero size with no file on disk means the file was deleted externally; clearing
            // active first lets init() get past its guard and open a fresh file.
            Log.w(TAG, "Rolling file has been removed. Reinitializing aggregator")
            active = false
            init()
        }
    }

    init {
        // Only the folder is prepared here; no writer exists until init() runs its job.
        ensureFolder(schema.folderPath)
    }

    @Synchronized override fun init(schema: Schema) {
        // Ignored while active, so a running aggregator needs updateSchema to change its schema.
        if (active)
            return
        this.schema = schema

        init()
    }

    @Synchronized override fun init() {
        Logger.i(TAG, "Initializing aggregator")
        if (active)
            return
        initJob()
    }

    /**
     * Runs on the IO scope; active becomes true only once a writer was actually opened, and
     * failures go to errorListener instead of propagating.
     */
    internal fun initJob() = scope.launch {
        try {
            active = initActiveWriter() != null
            if (active)
                Logger.i(TAG, "Aggregator has been initialized")
        } catch (ex: Exception) {
            errorListener?.invoke(ex)
            Logger.e(TAG, "Error initializing aggregator", ex)
        }
    }

    override fun initialized()= active

    @Synchronized override fun updateSchema(schema: Schema) {
        Logger.d(TAG, "updateSchema() called")
        if (!active) {
            this.schema = schema
            return
        }
        if (this.schema == schema) {
            Logger.i(TAG, "Aggregator schema have not changed")
            return
        }

        // Clearing active first makes write() drop new entries and stops the drain loop before the
        // old file is closed.
        active = false
        this.schema = schema
        updateSchemaJob()
        rollingJob?.cancel()
    }

    internal fun updateSchemaJob() = scope.launch {
        try {
            Logger.d(TAG, "Updating schema $schema" )
            // The marker line goes into the old file just before it is closed, separating entries
            // written under each schema.
            writer?.write("--- Aggregator schema has been updated ---")
            writer?.newLine()
            closeActiveFile()
            // Since active is false, this launches a fresh initJob that reopens with the new
            // schema.
            init()
        } catch (ex: Exception) {
            errorListener?.invoke(ex)
            Logger.e(TAG, "Error updating the schema ", ex)
        }
    }

    override fun write(entry: String) {
        // Entries written while inactive or still initializing are dropped, not buffered.
        if (!active)
            return

        entryQueue.add(entry)

        // A new drain job starts only when none is running; otherwise the running job picks the
        // entry up.
        if (active && (rollingJob?.isActive != true))
            rollingJob = rollJob()
    }

    internal fun rollJob() = scope.launch { consumeQueue() }

    @WorkerThread
    @Synchronized override fun get(request: Request): List<String>? {
        Logger.d(TAG, "get called")
        // ActiveBatchRequest forces a rollover and returns the closed file, or null when the
        // active file was empty or missing; a path request is returned without checking that the
        // file exists.
        return when (request) {
            is Request.ActiveBatchRequest -> rollOver()?.let { listOf(it) }
            is Request.PathReferenceRequest -> listOf(request.path)
            is Request.NameReferenceRequest -> {
                val file = File(folder, request.name)
                // Returns the folder path joined with the name only when that file exists,
                // otherwise null.
                if (file.exists()) listOf(folder!!.path + File.separator + request.name) else null
            }
            is Request.TimeIntervalRequest -> getTimeBasedFiles(request)
            else -> null
        }
    }

    @WorkerThread
    override fun discard(request: Request): Boolean {
        Logger.d(TAG, "discard called")
        // Uses get(), so discarding the active batch first rolls it over and then deletes the
        // closed file.
        val batch = get(request)
        Logger.d(TAG, "discard files count ${batch?.size}")
        return try {
            batch?.forEach { File(it).delete() }
            true
        } catch (ex: IOException) {
            errorListener?.invoke(ex)
            Logger.e(TAG, "error discarding batch: ", ex)
            false
        }
    }

    override fun discardAll(): Boolean {
        Logger.d(TAG, "discard all called")
        // True only when every file, the active one included, was deleted, or when there is no
        // folder.
        return folder?.let { fld -> fld.listFiles().map { it.delete() }.none { !it } } ?: true
    }

    @Synchronized override fun close() {
        // Cleared first so write() stops queueing while the close job runs.
        active = false
        // set the closingJob value before cancelling rollingJob
        closingJob = closeJob()
        // Cleared so no callbacks fire after close returns.
        errorListener = null
        logUpdateListener = null
        rollingJob?.cancel()
        // Wait for the closingJob to be completed before returning control to the caller
        closingJob?.let { runBlocking { it.join() } }
    }

    /**
     * Nulling folder makes the next ensureFolder build it again from the current schema path.
     */
    internal fun closeJob() = scope.launch {
        closeActiveFile()
        folder = null
        activeFile = null
        entryQueue.clear()
    }


    /**
     * Returns full paths of closed files matching the interval, null when the folder is empty or
     * missing, and an empty list when nothing matches.
     */
    private fun getTimeBasedFiles(req: Request.TimeIntervalRequest): List<String>? {
        Logger.d(TAG, "getting time based files from folder $folder ${(folder?.list()?.size)}")
        val files = folder?.list() ?: emptyArray<String>()
        if (files.isEmpty())
            return null
        return try {
            val matchingFiles = mutableListOf<String>()
            for (file in files) {
                // always ignore the active file
                if (file.contains(ACTIVE_FILENAME_POSTFIX))
                    continue
                val (from, to) = parseTimestamps(file)
                // Names that do not parse as two timestamps are skipped.
                if (from == -1L || to == -1L)
                    continue

                // from 0 selects files ended by req.to, to 0 selects files started at or after
                // req.from, else the start must fall in [from, to). Example: 1000_2000.txt matches
                // (0, 2000) but not (1500, 3000).
                val match = when {
                    req.from == 0L -> to <= req.to
                    req.to == 0L -> from >= req.from
                    else -> from >= req.from && from < req.to
                }

                if (match)
                    matchingFiles.add(file)
            }

            matchingFiles.map { folder!!.path + File.separator + it }
        } catch(ex : Exception){
            errorListener?.invoke(ex)
            return null
        }
    }

    /**
     * Turns "<start>_active.txt" into "<start>_<now>.txt", the start and end pair parseTimestamps
     * reads later.
     */
    private fun renameActiveFile(): String? {
        if (activeFile != null && activeFile?.exists() == true) {
            val path = activeFile?.absolutePath?.replace(
                ACTIVE_FILENAME_POSTFIX,
                "_${System.currentTimeMillis()}.txt"
            )
            val newFile = File(path)
            activeFile?.renameTo(newFile)
            // An empty file is not kept as a batch, so callers get null.
            if (newFile.length() == 0L) {
                // delete the empty file instead
                newFile.delete()
                return null
            }
            return newFile.path
        }
        return null
    }

    private fun consumeQueue() {
        lock.withLock {
            // Thread.interrupted() also clears the interrupt flag while checking it.
            while (active && entryQueue.isNotEmpty() && !Thread.interrupted()) {
                try {
                    // Checked before each write, so the entry that triggers rollover lands in the
                    // new file.
                    if (isRolloverDue()) {
                        val file = rollOver()
                        if (!TextUtils.isEmpty(file)) logUpdateListener?.invoke(file!!)
                    }
                    writer?.let {
                        it.write(entryQueue.poll())
                        it.newLine()
                    }
                } catch (ex: IOException) {
                    // With a listener, writing stops and the error is reported; without one, a
                    // rollover onto a fresh file is tried. Either way unwritten entries stay
                    // queued until the next write starts a job.
                    if (errorListener != null) {
                        active = false
                        errorListener?.invoke(ex)
                    } else {
                        rollOver()
                    }
                    // stop consuming after an I/O error
                    break
                }
            }
        }
    }

    private fun ensureFolder(path: String): Boolean {
        // Set only when null, so a new folderPath takes effect only after close clears folder.
        if (folder == null)
            folder = File(path)
        return folder?.exists() == true || folder?.mkdirs() == true
    }

    private fun initActiveWriter(): BufferedWriter? {
        if (!ensureFolder(schema.folderPath)) {
            Logger.e(TAG, "Folder doesn't exist and could not be created")
            return null
        }
        // Reuses an existing active file, for example one left from an earlier process, rather
        // than starting a new one.
        val name = folder?.list()?.firstOrNull { it.endsWith(ACTIVE_FILENAME_POSTFIX) }
        val filename = if (name.isNullOrBlank())
            "${System.currentTimeMillis()}$ACTIVE_FILENAME_POSTFIX"
        else
            name
        return openWriter(filename)
    }

    private fun openWriter(filename: String): BufferedWriter? {
        if (!ensureFolder(schema.folderPath))
            return null

        val file = File(folder, filename)
        if (!file.exists() && !file.createNewFile()) {
            return null
        }
        // Sets activeFile, both writers and activeFileSize together; activeFileSize starts from
        // the on-disk length, so a reused file counts its existing bytes.
        activeFile = file
        // Create observed writer around our actual file writer
        observedWriter = ObservedFileWriter(file, schema.appendActive)
        observedWriter?.setListener(sizeListener)
        writer = BufferedWriter(observedWriter, schema.bufferSize)
        activeFileSize = file.length()
        return writer
    }

    private fun closeActiveFile() {
        try {
            writer?.close()
        } catch (ignore: IOException) {}
        // Fields are cleared even when close failed, so the next open starts clean.
        writer = null
        observedWriter = null
    }

    private fun isRolloverDue(): Boolean {
        val rolloverDue = activeFile?.let {
            // File size lags by up to one buffer of unwritten text, so bufferSize is added.
            // Example: batchSize 1048576 and bufferSize 8192 trigger at 1040384 bytes.
            activeFileSize + schema.bufferSize >= schema.batchSize
        }
        if (rolloverDue == null) {
            Logger.w(TAG, "Rollover check executed with no active file")
        }
        return rolloverDue == true
    }

    /**
     * Closes the writer (flushing it), renames, opens a new active file and then purges. If
     * opening fails, queued entries are dropped and the aggregator deactivates. Returns the
     * renamed path or null.
     */
    private fun rollOver(): String? {
        lock.withLock {
            return try {
                try {
                    writer?.close()
                } catch (ignore: IOException) {
                }
                writer = null
                observedWriter = null
                val path = renameActiveFile()
                val newName = "${System.currentTimeMillis()}${ACTIVE_FILENAME_POSTFIX}"
                if (openWriter(newName) == null) {
                    entryQueue.clear()
                    active = false
                }
                // From 0 selects closed files whose end time is at or before the purge time.
                getTimeBasedFiles(Request.TimeIntervalRequest(0L, purgeTimeStamp))?.forEach { File(it).delete() }
                path
            } catch (ex: IOException) {
                errorListener?.invoke(ex)
                Logger.e(TAG, "error rolling over file", ex)
                null
            }
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    companion object {
        const val TAG = "SDKRollingFileAggregator"
        internal const val ACTIVE_FILENAME_POSTFIX = "_active.txt"

        // Dispatchers.IO is a Coroutine thread pool we can use to dispatch our Jobs to
        val scope = CoroutineScope(Dispatchers.IO)

        /**
         * Example: "1000_2000.txt" gives (1000, 2000); any name that does not parse gives (-1,
         * -1).
         */
        internal fun parseTimestamps(filename: String): Pair<Long, Long> {
            try {
                val timestamps = filename.replace(".txt", "").split("_")
                return if (timestamps[1].contains(ACTIVE_FILENAME_POSTFIX)) {
                    Pair(timestamps[0].toLong(), -1L)
                } else {
                    Pair(timestamps[0].toLong(), timestamps[1].toLong())
                }
            } catch (ignore: Exception) {
                return Pair(-1L, -1L)
            }
        }
    }
}
