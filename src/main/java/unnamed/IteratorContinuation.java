/*
 * Continuation for IteratorCollector.collect. On resumption it stores the result, sets the sign
 * bit of flags and calls collect again with this continuation.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorContinuation extends SuspendContinuation {
    public Iterator iterator;
    public Object result;
    public int flags;

    public IteratorContinuation(Resumable<? super IteratorContinuation> continuation) {
        super((Resumable) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return IteratorCollector.collect(null, this);
    }
}
