package unnamed

import androidx.work.Data
import alterel.sandbox.work.FileUploadWorker

/**
 * Sets the worker's completion flag, publishes its progress data and then
 * calls [FileUploadWorker.promoteToForeground].
 */
internal class FileUploadStartCoroutine(
    private val worker: FileUploadWorker
) {
    /**
     * Progress is published before the worker is promoted to the foreground, so the foreground
     * step can see the updated data.
     */
    suspend fun run() {
        worker.isComplete.set(true)

        val data: Data = worker.buildProgressData().toWorkData()
        worker.setProgress(data)

        worker.promoteToForeground()
    }
}
