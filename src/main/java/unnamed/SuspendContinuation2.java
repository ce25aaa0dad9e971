/*
 * Stores the resumed value, sets the top bit of label and re-enters SuspendTask.run with this
 * continuation.
 */
package unnamed;

public final class SuspendContinuation2 extends SuspendContinuation {
    public Object result;

    public SuspendContinuation2(Continuation<? super SuspendContinuation2> continuation) {
        super((Continuation) continuation);
    }

    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= 0x80000000;
        return SuspendTask.run(this);
    }
}
