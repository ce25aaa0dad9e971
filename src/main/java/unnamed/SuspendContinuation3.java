/*
 * Continuation for FlowUtils.suspendCollect: on resumption it stores the result in source, sets
 * label's sign bit and re-enters suspendCollect with this continuation.
 */
package unnamed;

public final class SuspendContinuation3 extends SuspendContinuation {
    public FlowSlot slot;

    public int label;

    public Object source;

    public SuspendContinuation3(ContinuationHandle<? super SuspendContinuation3> continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.source = result;
        this.label |= Integer.MIN_VALUE;
        return FlowUtils.suspendCollect(null, null, this);
    }
}
