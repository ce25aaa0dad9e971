/*
 * Singleton dispatcher named "Dispatchers.IO" that sends its work to the shared DefaultDispatcher
 * scheduler instead of owning threads.
 */
package unnamed;

public final class IoDispatcher extends CoroutineDispatcher {
    public static final IoDispatcher instance = new IoDispatcher();

    private IoDispatcher() {}

    @Override
    public final void dispatch(CoroutineContext context, Runnable runnable) {
        DefaultDispatcher.instance.scheduler.dispatch(runnable, true, false);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable runnable) {
        DefaultDispatcher.instance.scheduler.dispatch(runnable, true, true);
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int parallelism, String name) {
        FlowCollectHelper.checkParallelism(parallelism);
        // At or above the pool size no limit is needed, so only a name wrapper is added.
        if (parallelism >= SchedulerConfig.MAX_POOL_SIZE) {
            return name != null ? new NamedDispatcher(this, name) : this;
        }
        return super.limitedParallelism(parallelism, name);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
