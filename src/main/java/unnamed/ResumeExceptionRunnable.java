/*
 * When run, resumes the continuation returned by CoroutineIntrinsics.intercepted with a failure
 * result wrapping the stored exception, so the failure reaches it through that wrapper rather than
 * directly.
 */
package unnamed;

public final class ResumeExceptionRunnable implements Runnable {
    public final Continuation continuation;
    public final Throwable exception;

    public ResumeExceptionRunnable(Continuation<?> continuation, Throwable exception) {
        this.continuation = continuation;
        this.exception = exception;
    }

    @Override
    public final void run() {
        Continuation intercepted = CoroutineIntrinsics.intercepted(this.continuation);
        int i = ResultCompanion.id;
        intercepted.resumeWith(ResultUtils.failure(this.exception));
    }
}
