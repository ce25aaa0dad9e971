/*
 * Flow collector that sends each emitted value through the continuation handle, returning the
 * suspension marker when sending suspends and NoValue.INSTANCE otherwise.
 */
package unnamed;

public final class FlowEmitter2 implements FlowCollector {
    public final ContinuationHandle delegate;

    public FlowEmitter2(ContinuationHandle cancellableContinuation) {
        this.delegate = cancellableContinuation;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Object result = this.delegate.send(continuation, value);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : NoValue.INSTANCE;
    }
}
