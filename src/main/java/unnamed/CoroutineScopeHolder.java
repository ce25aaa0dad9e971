package unnamed;

/**
 * Exposes the context that coroutines in this scope run with.
 */
public interface CoroutineScopeHolder {
   ExecutionContext getCoroutineContext();
}
