/*
 * Holds the state of a suspended CollectingFlow collect call across suspension: the resumed
 * result, the label, a saved value and the collector. invokeSuspend stores the result, sets the
 * sign bit of label and calls collect again with this object.
 */
package unnamed;

public final class CollectContinuation3 extends SuspendContinuation {

    public final CollectingFlow flow;

    public Object result;

    public int label;

    public Object savedValue;

    public FlowCollector collector;

    public CollectContinuation3(CollectingFlow flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
