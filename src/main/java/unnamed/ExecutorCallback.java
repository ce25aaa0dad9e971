/*
 * Callback3 that hands each outcome of a call to the delegate on the dispatcher's callbackExecutor
 * instead of the calling thread. Each outcome is wrapped in a TaskDispatcher tagged 1 for a
 * response and 2 for a failure.
 */
package unnamed;

public class ExecutorCallback implements Callback3 {
    public final ExecutorCallAdapterFactory.ExecutorCallbackCall dispatcher;
    public final Callback3 delegate;

    public ExecutorCallback(ExecutorCallAdapterFactory.ExecutorCallbackCall dispatcher, Callback3 delegate) {
      this.dispatcher = dispatcher;
      this.delegate = delegate;
    }

    @Override public final void onResponse(Call2 call, HttpResult response) {
      dispatcher.callbackExecutor.execute(new TaskDispatcher(this, 1, delegate, response));
    }

    @Override public final void onFailure(Call2 call, Throwable t) {
      dispatcher.callbackExecutor.execute(new TaskDispatcher(this, 2, delegate, t));
    }
  }
