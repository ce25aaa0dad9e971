/*
 * Scoped coroutine that hands its outcome back to a caller's continuation. afterCompletion resumes
 * the intercepted continuation through resumeCancellableWith, while afterResume resumes it
 * directly. Both first turn the state into a Result with CompletionStates.toResult.
 */
package unnamed;

public class ResumeContinuation extends DispatchedContinuationBase implements CoroutineStackFrame {
    public final Continuation continuation;

    public ResumeContinuation(CoroutineContext context, Continuation<Object> continuation) {
        super(context, true, true);
        this.continuation = continuation;
    }

    @Override // unnamed.DispatchedContinuationBase
    public final boolean isScopedCoroutine() {
        return true;
    }

    /**
     * Links the stack frame to the caller when the caller's continuation is a frame itself;
     * otherwise it returns null.
     */
    @Override // unnamed.CoroutineStackFrame
    public final CoroutineStackFrame getCallerFrame() {
        Continuation continuation = this.continuation;
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation;
        }
        return null;
    }

    @Override // unnamed.DispatchedContinuationBase
    public void afterCompletion(Object obj) {
        DispatchedContinuations.resumeCancellableWith(ContinuationInterception.intercepted(this.continuation), CompletionStates.toResult(obj));
    }

    @Override // unnamed.DispatchedContinuationBase
    public void afterResume(Object obj) {
        this.continuation.resumeWith(CompletionStates.toResult(obj));
    }

    public void onCompletionHook() {
    }
}
