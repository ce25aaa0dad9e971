/*
 * Runs a sandbox lookup of a file's hash as a one-argument suspend lambda. Invoking it with a
 * continuation calls create for a fresh copy and then runs invokeSuspend, which performs the query
 * on the IO dispatcher.
 */
package unnamed

import alterel.sandbox.data.SandboxFileRater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function1

class FileRatingContinuation(
    private val rater: SandboxFileRater,
    private val fileInfo: FileInfo,
    completion: Continuation<Any?>?,
) : SuspendLambda(1, completion), Function1<Continuation<Unit>, Any?> {

    /**
     * The copy carries the same rater and fileInfo, so repeated invocations query the same hash.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> = FileRatingContinuation(rater, fileInfo, completion as Continuation<Any?>)

    override fun invoke(completion: Continuation<Unit>): Any? =
        (create(completion) as FileRatingContinuation).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The cast throws ClassCastException if the rater's data source is any other type.
        val dataSource = rater.sandboxDataSource as SandboxDataSource
        val fileHash = fileInfo.hash
        // The query result is returned as is, with no mapping or error handling.
        return withContext(Dispatchers.IO) {
            dataSource.querySandbox(fileHash)
        }
    }
}
