/*
 * Base for dispatchers that also act as Delay; timeouts are handed to the shared DefaultDelay
 * rather than scheduled by the dispatcher itself.
 */
package unnamed;

public abstract class DelayedDispatcher extends CoroutineDispatcherBase implements Delay {
    /**
     * The marker argument is ignored and only opens a public path to the private constructor.
     */
    public DelayedDispatcher(DefaultConstructorMarker marker) {
        this();
    }

    @Override // unnamed.Delay
    public DisposableHandle invokeOnTimeout(long timeMillis, Runnable runnable, CoroutineContext context) {
        return DefaultDelay.INSTANCE.invokeOnTimeout(timeMillis, runnable, context);
    }

    private DelayedDispatcher() {
    }
}
