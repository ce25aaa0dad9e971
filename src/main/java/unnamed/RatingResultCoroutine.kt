package unnamed

import androidx.work.Data
import alterel.sandbox.data.SandboxFileRater
import alterel.sandbox.work.FileUploadWorker

/**
 * Copies the counts of a rating result into the worker, publishes its progress data
 * and then calls [FileUploadWorker.promoteToForeground].
 */
internal class RatingResultCoroutine(
    private val worker: FileUploadWorker
) {
    suspend fun run(progress: SandboxFileRater.ProgressInfo) {
        // Submitted is clean plus malicious; unrated files are counted as pending, not submitted.
        // Example: 3 clean, 1 malicious, 2 unrated gives 4 submitted and 2 pending.
        worker.numberOfFilesSubmitted.set(progress.cleanFiles + progress.maliciousFiles)
        worker.numberOfPendingUploads.set(progress.unratedFiles)
        worker.numberOfCleanFiles.set(progress.cleanFiles)
        worker.numberOfZeroDays.set(progress.maliciousFiles)

        // Counts are set before the progress data is built so the published snapshot reflects this
        // result.
        val data: Data = worker.buildProgressData().toWorkData()
        worker.setProgress(data)

        worker.promoteToForeground()
    }
}
