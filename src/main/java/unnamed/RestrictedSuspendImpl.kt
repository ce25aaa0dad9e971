/*
 * Continuation whose body just unwraps the resumed Result: it returns the success value or
 * rethrows the failure.
 */
package unnamed

import kotlin.coroutines.Continuation

class RestrictedSuspendImpl(completion: Continuation<Any?>) : ContinuationImpl2(completion) {

    override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
}
