/*
 * Runs one upload attempt for a file event through a retry coroutine with a logger attached, then
 * maps its integer result: 0 and -2 return normally, 3 emits on rawFlow and throws a retryable
 * exception, any other code throws.
 */
package alterel.sandbox.data

import java.util.Collections
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import unnamed.FileEvent
import unnamed.FileRatingContinuation
import unnamed.SandboxLogger
import unnamed.d11
import unnamed.l90
import unnamed.m90
import unnamed.u01
import unnamed.xg0
import unnamed.z01
import unnamed.za

suspend fun uploadRetry(rater: SandboxFileRater, file: FileEvent) {
    val config = u01.a()
    config.a = 3
    m90.b(5000L)
    config.c = { l90.a(500L, 2.0, 5000L, it) }
    config.e = null
    config.d = za(8)
    val retryConfig = config.a()

    val retryCoroutine =
        z01("UploadRetry", retryConfig, Collections.emptyMap())

    retryCoroutine.a.d(
        d11::class.java.name,
        SandboxLogger(rater, 3)
    )

    // The block either returns the Int at once or suspends, and the value it resumes with becomes
    // ret.
    val ret = suspendCoroutineUninterceptedOrReturn<Int> {
        xg0.n(retryCoroutine, FileRatingContinuation(rater, file, null), it)
    }

    // Return code 3 asks for another attempt
    if (ret == 3) {
        // Emitted before the throw, since nothing after it would run.
        rater.rawFlow.emit(Unit)

        throw SandboxFileRater.RetryableRaterException()
    } else if (!(ret == 0 || ret == -2)) {
        throw Exception("upload: ${file.path} got unexpected return code $ret")
    } else {
        // Codes 0 and -2 are only logged.
        return rater.logger.verbose(rater.tag, "upload filepath: ${file.path}, ret: $ret")
    }
}
