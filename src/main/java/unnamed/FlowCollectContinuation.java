/*
 * Continuation frame for CollectingFlow.collect: when resumed, it stores the result and sets the
 * sign bit of label. It then calls collect again, passing null and itself, so collect can read the
 * stored result and label.
 */
package unnamed;

public final class FlowCollectContinuation extends SuspendContinuation {
    public final CollectingFlow flow;
    public InterceptedScope owner;
    public Object result;
    public int label;

    public FlowCollectContinuation(CollectingFlow flow, CoroutineContinuation<? super FlowCollectContinuation> continuation) {
        super((CoroutineContinuation) continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return flow.collect(null, this);
    }
}
