/*
 * Holds the suspended state of a collect call on the stored flow object. On resume it saves the
 * result and calls collect again, passing itself.
 */
package unnamed;

public final class CollectContinuation4 extends SuspendContinuation {
    public Object result;
    public final  z00 flow;
    public long savedLong;
    public int label;
    public  Throwable exception;
    public  z00 collector;
    public  f00 frame;

    public CollectContinuation4(z00 flow, yk completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is ORed into label and its low bits are left as they were.
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
