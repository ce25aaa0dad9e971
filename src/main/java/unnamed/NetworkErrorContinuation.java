/*
 * Continuation that answers true to a child cancelled by ChildCancelledException and otherwise
 * passes the cause to cancelImpl, returning its result.
 */
package unnamed;

public final class NetworkErrorContinuation extends ResumeContinuation {
    public NetworkErrorContinuation(CoroutineContext context, Continuation<Object> action) {
        super(context, action);
    }

    @Override
    public final boolean childCancelled(Throwable cause) {
        if (cause instanceof ChildCancelledException) {
            return true;
        }
        return cancelImpl(cause);
    }
}
