/*
 * Continuation for NonNullFlow.emit: invokeSuspend stores the resumed result, sets label's sign
 * bit, and calls emit again with a null value and this continuation.
 */
package unnamed;

public final class NullFilterState extends SuspendContinuation {
    public Object result;

    public int label;
    public final NonNullFlow flowCollector;

    public NullFilterState(NonNullFlow nonNullFlow, ContinuationHandle continuation) {
        super(continuation);
        this.flowCollector = nonNullFlow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.flowCollector.emit(null, this);
    }
}
