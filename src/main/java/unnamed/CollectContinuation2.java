/*
 * Continuation that stores the resumed value and then re-enters a catching flow's collect with
 * itself.
 */
package unnamed;

public final class CollectContinuation2 extends SuspendContinuation {
    public final CatchingFlow flow;
    public FlowCollector collector;
    public Object result;
    public int label;

    public CollectContinuation2(CatchingFlow catchingFlow, Continuation continuation) {
        super(continuation);
        this.flow = catchingFlow;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the sign bit of label while keeping its low bits.
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
