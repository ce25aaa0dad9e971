/*
 * Response adapter that reports a fixed response type and, when a callback executor is set, wraps
 * each call in an ExecutorAdapterFactory.ExecutorBoundCall; without an executor the call is
 * returned as it is.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;

public class ExecutorCallAdapter implements ResponseAdapter {
   public final Type responseType;
   public final Executor callbackExecutor;

   @Override
   public final Object adapt(RemoteCall call) {
      Executor executor = this.callbackExecutor;
      Object adapted;
      if (executor == null) {
         adapted = call;
      } else {
         adapted = new ExecutorAdapterFactory.ExecutorBoundCall(executor, call);
      }

      return adapted;
   }

   @Override
   public final Type getType() {
      return this.responseType;
   }

   public ExecutorCallAdapter(ExecutorAdapterFactory factory, Type responseType, Executor callbackExecutor) {
      this.responseType = responseType;
      this.callbackExecutor = callbackExecutor;
   }
}
