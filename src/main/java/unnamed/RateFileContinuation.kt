package unnamed

import alterel.sandbox.data.SandboxFileRater
import alterel.sandbox.data.UploadRetryCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the rating of the given item on the IO dispatcher.
suspend fun rateFile(fileRater: SandboxFileRater, sandboxFileItem: SandboxFileItem) {
    // Rating runs on the IO dispatcher, and the caller suspends until the retry coroutine
    // finishes.
    withContext(Dispatchers.IO, UploadRetryCoroutine(fileRater, sandboxFileItem, null))
}
