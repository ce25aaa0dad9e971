/*
 * Holds the suspended state of an emit call on the stored emitter. On resume it saves the result
 * and calls emit again, passing itself.
 */
package unnamed;

public final class EmitContinuation2 extends SuspendContinuation {
    public Object result;
    public final  FlowEmitter flow;
    public int label;
    public  Object value;
    public  f00 frame;

    public EmitContinuation2(FlowEmitter flow, yk completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
