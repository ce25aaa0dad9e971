/*
 * Wraps a throwable raised by a task dispatcher. The message names the dispatcher and the dispatch
 * context, and getCause returns the cause kept in a field.
 */
package unnamed;

public final class CoroutineDispatchException extends Exception {

    public final Throwable cause;

    @Override
    public final Throwable getCause() {
        return this.cause;
    }

    public CoroutineDispatchException(Throwable cause, TaskDispatcher dispatcher, DispatchContext context) {
        super("Coroutine dispatcher " + dispatcher + " threw an exception, context = " + context, cause);
        this.cause = cause;
    }
}
