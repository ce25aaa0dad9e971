/*
 * Suspension state for ExceptionCapturingFlow.emit: it stores the result it is resumed with and
 * re-enters emit with itself as continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ContinuationState extends ContinuationImpl {
    public ExceptionCapturingFlow flow;
    public final ExceptionCapturingFlow owner;
    public Object result;
    public int label;

    public ContinuationState(ExceptionCapturingFlow exceptionCapturingFlow, Continuation<? super ContinuationState> continuation) {
        super((Continuation) continuation);
        this.owner = exceptionCapturingFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells emit it is being resumed with this continuation
        // rather than called fresh; the lower bits still record the suspension point.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
