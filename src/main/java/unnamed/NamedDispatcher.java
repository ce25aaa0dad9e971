/*
 * Wraps a task dispatcher under a fixed name. Dispatch calls go to the wrapped dispatcher and
 * delay scheduling goes to delegate. toString returns the name, so string concatenation such as
 * CoroutineDispatchException's message shows the name rather than the wrapper.
 */
package unnamed;

public final class NamedDispatcher extends TaskDispatcher implements DelayScheduler {

    public final DelayScheduler delegate;

    public final TaskDispatcher dispatcher;

    public final String name;

    public NamedDispatcher(TaskDispatcher dispatcher, String name) {
        DelayScheduler delay;
        if (dispatcher instanceof DelayScheduler) {
            delay = (DelayScheduler) dispatcher;
        } else {
            delay = null;
        }

        // Delays use the wrapped dispatcher when it implements DelayScheduler itself, and
        // DefaultDelay.instance otherwise, so delays work for any dispatcher.
        this.delegate = delay == null ? DefaultDelay.instance : delay;
        this.dispatcher = dispatcher;
        this.name = name;
    }

    @Override
    public final boolean isDispatchNeeded(DispatchContext context) {
        return this.dispatcher.isDispatchNeeded(context);
    }

    @Override
    public final void dispatch(DispatchContext context, Runnable block) {
        this.dispatcher.dispatch(context, block);
    }

    @Override
    public final void dispatchYield(DispatchContext context, Runnable block) {
        this.dispatcher.dispatchYield(context, block);
    }

    @Override
    public final String toString() {
        return this.name;
    }

    @Override
    public final void scheduleDelayedCallback(long timeMillis, CancellableWaiter continuation) {
        this.delegate.scheduleDelayedCallback(timeMillis, continuation);
    }

    @Override
    public final TimeoutHandle scheduleDelayed(long timeMillis, Runnable block, DispatchContext context) {
        return this.delegate.scheduleDelayed(timeMillis, block, context);
    }
}
