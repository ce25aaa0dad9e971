/*
 * Continuation for SandboxFileRater.submitFileAndRelease. On resumption it stores the result, sets
 * the sign bit of flags and re-enters that method on the same rater with this continuation.
 */
package unnamed;

import alterel.sandbox.data.SandboxFileRater;

public final class SandboxRatingContinuation extends SuspendContinuation {
    public SubmitLock lock;
    public Object result;
    public int flags;
    public final SandboxFileRater rater;

    public SandboxRatingContinuation(SandboxFileRater r, Resumable<? super SandboxRatingContinuation> c) {
        super((Resumable) c);
        rater = r;
    }

    @Override
    public final Object invokeSuspend(Object r) {
        result = r;
        flags |= Integer.MIN_VALUE;
        return rater.submitFileAndRelease(null, this);
    }
}
