/*
 * Continuation that carries a suspended emit call of LimitingCollector. On resume it stores the
 * result and re-enters emit with itself.
 */
package unnamed;

public final class FlowCollectorContinuation extends SuspendContinuation {
    public Object result;
    public int label;
    public final LimitingCollector collector;

    public FlowCollectorContinuation(LimitingCollector collector, Continuation<? super FlowCollectorContinuation> continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, which marks this object as a resumed continuation when emit
        // is called again.
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
