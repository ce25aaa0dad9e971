/*
 * Defers one call: run() passes the stored request and NoValue.INSTANCE to the stored handler's
 * dispatch, on whichever thread runs it.
 */
package unnamed;

public final class DispatchTask implements Runnable {
   public final Request request;
   public final EventHandler handler;

   public DispatchTask(Request request, EventHandler handler) {
      this.request = request;
      this.handler = handler;
   }

   @Override
   public final void run() {
      this.handler.dispatch(this.request, NoValue.INSTANCE);
   }
}
