/*
 * Carries the resume point of a suspended emit call on the given collector.
 */
package unnamed;

public final class FlowEmitContinuation extends SuspendContinuation {
    public int label;
    public Object result;
    public final EmitCollector collector;

    public FlowEmitContinuation(EmitCollector collector, ResumeCallback continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override // unnamed.SuspendContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // Re-enters emit with null and this same object rather than a new continuation, so the
        // stored label and result go along.
        return this.collector.emit(null, this);
    }
}
