/*
 * Continuation-backed scope that always passes true as the parent's middle flag and returns
 * awaitInternal's result from await unchanged.
 */
package unnamed;

public class CoroutineSupport extends DispatchedContinuationBase implements ConfigBase {
    public CoroutineSupport(ScopeContext coroutineContext, boolean active) {
        super(coroutineContext, true, active);
    }

    @Override
    public final Object await(ResumeCallback continuation) {
        Object scopeCompletion = awaitInternal(continuation);
        SuspensionMarker suspensionMarker = SuspensionMarker.COROUTINE_SUSPENDED;
        return scopeCompletion;
    }
}
