package unnamed;

/**
 * Singleton scope bound to an empty execution context.
 */
public final class EmptyCoroutineScope implements CoroutineScopeHolder {
    public static final EmptyCoroutineScope INSTANCE = new EmptyCoroutineScope();

    private EmptyCoroutineScope() {}

    @Override
    public final ExecutionContext getCoroutineContext() {
        return EmptyExecutionContext.INSTANCE;
    }
}
