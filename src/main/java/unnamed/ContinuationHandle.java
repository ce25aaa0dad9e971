package unnamed;

/**
 * Hooks to attach a cancel handle, complete or resume with a value, check whether it is active,
 * and cancel with a cause.
 */
public interface ContinuationHandle {
    void attach(CancelHandle cancellable);

    Object complete(Object value);

    Object resume(ContinuationRef continuation, Object value);

    boolean isActive();

    boolean cancel(Throwable cause);
}
