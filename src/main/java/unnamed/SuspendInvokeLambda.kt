/*
 * Two-argument suspend lambda that, once invoked, calls host.action with the captured request and
 * argument and finishes with Unit. invoke builds a fresh copy through create, then runs its body.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function2

class SuspendInvokeLambda(
    private val host: DataOwner,
    private val request: ValueCollector<Any?>,
    private val argument: Any?,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScopeHolder?, Continuation<Unit>, Any?> {

    /**
     * Both value and scope are ignored; only the captured fields are carried over.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SuspendInvokeLambda(host, request, argument, completion as Continuation<Any?>)

    override fun invoke(scope: CoroutineScopeHolder?, completion: Continuation<Unit>): Any? =
        (create(scope, completion) as SuspendInvokeLambda).invokeSuspend(Result.success(Unit))

    /**
     * The incoming result is never checked, so a failure passed in is not rethrown here.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        host.action(request, argument)
        return Unit
    }
}
