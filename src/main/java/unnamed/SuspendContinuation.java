/*
 * Continuation that keeps its coroutine context and lazily caches the interceptor-wrapped version
 * of itself. intercepted and releaseIntercepted share the cached field. The first call computes
 * and stores the wrapper, and releaseIntercepted hands it back to the interceptor and replaces it
 * with a marker.
 */
package unnamed;

public abstract class SuspendContinuation extends BaseContinuationImpl {
    private final CoroutineContext _context;
    private transient Continuation<Object> intercepted;

    public SuspendContinuation(Continuation<Object> continuation, CoroutineContext coroutineContext) {
        super(continuation);
        this._context = coroutineContext;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext coroutineContext = this._context;
        Intrinsics.checkNotNull(coroutineContext);
        return coroutineContext;
    }

    public SuspendContinuation(Continuation<Object> continuation) {
        // Inherits the context of the given continuation. With a null continuation the context
        // stays null, and getContext will throw.
        this(continuation, continuation != null ? continuation.getContext() : null);
    }

    public final Continuation<Object> intercepted() {
        Continuation continuation = this.intercepted;
        if (continuation == null) {
            ContinuationInterceptor interceptor = (ContinuationInterceptor) getContext().get(ContinuationInterceptor.Key);
            // If the context has no interceptor, or the interceptor returns null, the continuation
            // intercepts to itself. The result is cached so that later calls skip the lookup.
            if (interceptor == null || (continuation = interceptor.interceptContinuation(this)) == null) {
                continuation = this;
            }
            this.intercepted = continuation;
        }
        return continuation;
    }

    @Override
    public void releaseIntercepted() {
        Continuation<Object> continuation = this.intercepted;
        // Only a wrapper distinct from this one came from the interceptor, so only that wrapper is
        // released. The UNDEFINED marker is then stored, and since it is non-null, a later
        // intercepted call returns it instead of intercepting again.
        if (!(continuation == null || continuation == this)) {
            CoroutineContextElement coroutineContextElement = getContext().get(ContinuationInterceptor.Key);
            Intrinsics.checkNotNull(coroutineContextElement);
            ((ContinuationInterceptor) coroutineContextElement).releaseInterceptedContinuation(continuation);
        }
        this.intercepted = ContinuationState.UNDEFINED;
    }
}
