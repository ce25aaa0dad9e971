/*
 * Runs one background scan job: it loads the sandbox and AV profiles, passes itself to
 * SandboxScanCoroutine and then FileUploadStartCoroutine, and records what they found. The atomic
 * counters and the concurrent malicious-file set are the state those collaborators share with the
 * worker, and internal methods such as handleRating add to it. After both steps, saveScanResults
 * may delete malicious files, then stores a summary and, if anything was found, a history entry.
 * The progress notification is rebuilt from the counters each time it is requested. On
 * cancellation, partial results are still saved and a cancelled notification may be posted before
 * the exception is rethrown.
 */
package alterel.sandbox.work

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkInfo
import androidx.work.WorkerParameters
import alterel.endpoint.Endpoint
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.coroutineScope
import okio.FileSystem
import unnamed.AlertKind
import unnamed.AppLogger
import unnamed.AvProfileSource
import unnamed.DrawableResIds
import unnamed.FileRatingsStore
import unnamed.FileUploadStartCoroutine
import unnamed.HistoryModel
import unnamed.HistoryRepository
import unnamed.NotificationHelper
import unnamed.RatedFile
import unnamed.SandboxDataSource
import unnamed.SandboxProfileRepository
import unnamed.SandboxScanCoroutine
import unnamed.ScanDefaults
import unnamed.ScanProgress
import unnamed.StringResources
import unnamed.SummaryStoreContract
import alterel.sandbox.data.SandboxFileRater

class FileUploadWorker(
    private val scanSummaryStore: SummaryStoreContract,
    private val scanHistoryStore: HistoryRepository,
    private val sandboxProfileStore: SandboxProfileRepository,
    private val avProfileStore: AvProfileSource,
    val fileRatingsStore: FileRatingsStore,
    val sandboxDataSource: SandboxDataSource,
    val filesystem: FileSystem,
    private val notificationManager: NotificationHelper,
    val getExternalStorageRoots: () -> List<File>,
    val logger: AppLogger,
    private val appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    /**
     * Atomic types let several coroutines update the counts without locking. buildProgressData
     * reads each counter with its own get(), so one snapshot can mix values taken at slightly
     * different moments.
     */
    val numberOfFilesSubmitted = AtomicInteger(0)
    val numberOfZeroDays = AtomicInteger(0)
    val numberOfCleanFiles = AtomicInteger(0)
    /**
     * Added to the submitted count to form the total in the progress data.
     */
    val numberOfPendingUploads = AtomicInteger(0)

    val isComplete = AtomicBoolean(false)

    /**
     * A concurrent key set, so a RatedFile that is equal to one already present is stored only
     * once. Iteration in saveScanResults sees a weakly consistent view of the set.
     */
    val maliciousFiles = ConcurrentHashMap.newKeySet<RatedFile>()

    internal suspend fun promoteToForeground() {
        try {
            // setForeground throws IllegalStateException when the platform refuses a foreground
            // start, for example from the background on newer Android releases. That failure is
            // logged and the work goes on without foreground status.
            setForeground(getForegroundInfo())
        } catch (e: IllegalStateException) {
            logger.w("setForeground", e.message ?: "$e")
        }
    }

    @SuppressLint("ForegroundServiceType")
    override suspend fun getForegroundInfo(): ForegroundInfo {
        // From Android 14 a foreground service has to state its type, so the data sync type is
        // given there. Older releases use the two-argument constructor, which the lint suppression
        // covers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return ForegroundInfo(
                PROGRESS_NOTIFICATION_ID,
                notificationManager.buildNotification(buildProgressData()),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        }
        else {
            return ForegroundInfo(PROGRESS_NOTIFICATION_ID, notificationManager.buildNotification(buildProgressData()))
        }
    }

    /**
     * Total is submitted plus pending. For example, 4 submitted and 6 pending give a total of 10,
     * with 4 submitted.
     */
    internal fun buildProgressData(): ScanProgress = ScanProgress(
        numberOfFilesSubmitted.get() + numberOfPendingUploads.get(),
        numberOfFilesSubmitted.get(),
        numberOfCleanFiles.get(),
        numberOfZeroDays.get(),
        isComplete.get(),
    )

    /** A file rated malicious. */
    internal fun handleRating(file: RatedFile) {
        maliciousFiles.add(file)
    }

    /** A rating or upload that failed. */
    internal fun handleUpload(error: String) {
        logger.w("FileUploadWorker", error)
    }

    /**
     * A plain delete is tried first and ends the call when it succeeds. If the file is missing or
     * the delete fails, Android 10+ removes the matching MediaStore row instead. On older releases
     * that case ends quietly, with nothing deleted and no error.
     */
    fun deleteFileAndMediaEntry(context: Context, filePath: String) {
        val file = File(filePath)

        // Try to delete using File.delete() first
        if (file.exists() && file.delete()) {
            return
        }

        // If it's an Android 10+ MediaStore-scoped file, remove the media database record
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                // The match is by absolute path, so only the media row for this exact file is
                // removed.
                val selection = MediaStore.Files.FileColumns.DATA + " = ?"
                val selectionArgs = arrayOf(file.absolutePath)
                val projection = arrayOf(MediaStore.Files.FileColumns._ID)

                val queryUri: Uri = MediaStore.Files.getContentUri("external")
                // The query may return null; cursor?.use then skips the block, and otherwise it
                // closes the cursor. Only the first matching row is deleted.
                val cursor = appContext.contentResolver.query(queryUri, projection, selection, selectionArgs, null)

                cursor?.use {
                    if (it.moveToFirst()) {
                        val idColumn = it.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                        val mediaUri = Uri.withAppendedPath(queryUri, it.getLong(idColumn).toString())

                        appContext.contentResolver.delete(mediaUri, null, null)
                    }
                }
            } catch (e: Exception) {
                // Query or delete failures reach the caller as an IOException: it logs the file as
                // not deleted and goes on with the remaining malicious files.
                throw IOException(e)
            }
        }
    }

    /**
     * Files are deleted only for the Quarantine kind; any other kind leaves them on disk. A failed
     * deletion is logged and the loop continues, and the file still stays in maliciousFiles and so
     * is written to history.
     */
    private fun saveScanResults(scanType: HistoryModel.EntryKind, isAvScan: Boolean) {
        if (scanType == HistoryModel.EntryKind.Quarantine) {
            for (malicious in maliciousFiles) {
                try {
                    deleteFileAndMediaEntry(appContext, malicious.path)
                    alterel.endpoint.Endpoint.logAV(
                        true,
                        "VIRUS found :" + malicious.name
                    )
                }
                catch (e: IOException)
                {
                    logger.e("Error deleting file", malicious.path)
                }
            }
        }
        for (malicious in maliciousFiles) {
            val path = malicious.path
        }

        /* stores the summary, separately for AV and sandbox scans */
        val sdsum = ScanDefaults(
            numberOfFilesSubmitted.get(),
            numberOfZeroDays.get(),
            numberOfCleanFiles.get(),
            numberOfPendingUploads.get()
        )
        // The summary is saved on every call, even when every count is zero.
        scanSummaryStore.saveSummary(sdsum, isAvScan)

        /* stores the line item (in the history store), only when malicious files were found */
        if (maliciousFiles.isNotEmpty()) {
            scanHistoryStore.store(scanType, maliciousFiles, isAvScan)
        }
    }

    override suspend fun doWork(): Result {
        // Both flags default to false, and a full scan counts only when the AV flag is also set.
        val isAvScan = inputData.getBoolean("isAVScan", false)
        val isAvFullScan = isAvScan && inputData.getBoolean("isAVFullScan", false)

        val profile = sandboxProfileStore.loadProfile()
        val avProfile = avProfileStore.load()

        // Stays the sandbox profile's remediation for sandbox scans. AV scans overwrite it from
        // the AV profile: Quarantine maps to Quarantine, and any other action maps to Alert.
        var alertKind = profile.remediation.kind // remediation configured in the sandbox profile

        try {
            notificationManager.createChannel()
            val channelContext = notificationManager.context
            val startCompat = NotificationManagerCompat.from(channelContext)
            if (ContextCompat.checkSelfPermission(
                    channelContext,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Clears a cancelled notice left by an earlier run. It uses its own ID, so the
                // progress notification is unaffected.
                startCompat.cancel(CANCELLED_NOTIFICATION_ID)
            }

            if(isAvScan) {
                // Log the start of a scan based on whether it's a full scan
                if (isAvFullScan) {
                    Endpoint.logAV(true, "Full scan started")
                } else {
                    Endpoint.logAV(true, "Quick scan started")
                }
            }

            // coroutineScope returns only after its block and every coroutine started in that
            // scope finish, so the upload step starts after the scan step.
            coroutineScope {
                SandboxScanCoroutine(
                this@FileUploadWorker,
                profile,
                isAvScan,
                isAvFullScan,
                avProfile)
            }
            FileUploadStartCoroutine(this@FileUploadWorker).run()

            if (isAvScan) {
                if (isAvFullScan) {
                    Endpoint.logAV(false, "Full scan complete")
                    alertKind = if (avProfile.onVirusFoundAction == AlertKind.Quarantine)
                        HistoryModel.EntryKind.Quarantine
                    else
                        HistoryModel.EntryKind.Alert
                } else {
                    Endpoint.logAV(false, "Quick scan complete")
                    alertKind =  if (avProfile.onVirusFoundAction == AlertKind.Quarantine)
                        HistoryModel.EntryKind.Quarantine
                    else HistoryModel.EntryKind.Alert
                }
            }

            // Results are saved before the notification changes, so any quarantine deletions are
            // already done when the final counts appear.
            saveScanResults(alertKind, isAvScan)

            notificationManager.createChannel()
            val doneContext = notificationManager.context
            val doneCompat = NotificationManagerCompat.from(doneContext)
            if (ContextCompat.checkSelfPermission(
                    doneContext,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // The ongoing progress notification is removed, and the final counts are then
                // passed to updateNotification.
                doneCompat.cancel(PROGRESS_NOTIFICATION_ID)
            }
            notificationManager.updateNotification(buildProgressData())


            return Result.success()

        } catch (c: CancellationException) {
            // kotlinx.coroutines' CancellationException is this same JVM class, so coroutine
            // cancellation of the worker ends up here. Full and quick AV scans log their own
            // messages, and a sandbox scan keeps its profile remediation.
            if (isAvFullScan) {
                Endpoint.logAV(false, "Full scan complete with errors")
                alertKind = if (avProfile.onVirusFoundAction == AlertKind.Quarantine) HistoryModel.EntryKind.Quarantine else HistoryModel.EntryKind.Alert
            } else {
                if (isAvScan) {
                    Endpoint.logAV(false, "Quick scan complete with errors")
                    alertKind = if (avProfile.onVirusFoundAction == AlertKind.Quarantine) HistoryModel.EntryKind.Quarantine else HistoryModel.EntryKind.Alert
                }
            }

            // Saving here keeps the counts and any files found before the stop, and a quarantine
            // still deletes them.
            saveScanResults(alertKind, isAvScan)

            // Before Android 12 no stop reason is available, so it counts as unknown; it matches neither
            // user nor app cancellation, so the cancelled notification is always posted on older
            // releases.
            val stopReason =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) this.stopReason
                else WorkInfo.STOP_REASON_UNKNOWN

            // The notice is shown only for stops the user or the app did not ask for, such as
            // system constraints or timeouts.
            if (stopReason != WorkInfo.STOP_REASON_USER &&
                stopReason != WorkInfo.STOP_REASON_CANCELLED_BY_APP) {
                notificationManager.createChannel()
                val titleId = StringResources.sandbox_fileuploadworker_cancelled_notification_title
                val context = notificationManager.context
                val title = context.getString(titleId)
                // This destination text goes to pendingIntent, which builds the tap target for
                // either the AV or the sandbox view.
                val goto = if (notificationManager.avView) "Navigate to AV Scan View" else "Navigate to Scan View"
                val notification = NotificationCompat
                    .Builder(context, "AlteRel Sandbox File Upload Progress Channel")
                    .apply {
                        setPriority(NotificationCompat.PRIORITY_MAX)
                        setSmallIcon(DrawableResIds.ic_notification_grey)
                        setContentTitle(title)
                        setTicker(title)
                        setOngoing(false)
                        setAutoCancel(true)
                        setContentIntent(notificationManager.pendingIntent(goto))
                        // All-zero, non-indeterminate values show no progress bar, which marks
                        // this as a finished, dismissible notice.
                        setProgress(0, 0, false)

                    }
                    .build()

                with(NotificationManagerCompat.from(context)) {
                    if (
                        ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.POST_NOTIFICATIONS
                            ) == PackageManager.PERMISSION_GRANTED
                             ) {
                            notify(CANCELLED_NOTIFICATION_ID,
                                notification
                                  )
                    }
                }
            }
            // Rethrowing keeps the cancellation visible to WorkManager and the coroutine
            // machinery, instead of reporting success.
            throw c
        }
    }

    companion object {
        /**
         * Separate IDs keep the cancelled notice from replacing the progress notification. The
         * next run's start clears 813 again.
         */
        private const val PROGRESS_NOTIFICATION_ID = 812
        private const val CANCELLED_NOTIFICATION_ID = 813
    }
}
