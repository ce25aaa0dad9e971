/*
 * Suspension state for FlowEmitter.emit. It keeps the resumed result and the label, and re-enters
 * emit with itself when resumed.
 */
package unnamed;

public final class EmitContinuation extends zk {

    public FlowEmitter collector;
    public final FlowEmitter flow;
    public Object result;
    public int label;

    public Object pendingValue;

    public EmitContinuation(FlowEmitter flowEmitter, yk continuation) {
        super(continuation);
        this.flow = flowEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit of label flags that emit is being resumed through this continuation rather
        // than called fresh.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
