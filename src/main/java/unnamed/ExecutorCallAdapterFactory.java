/*
 * Supplies call adapters for HttpCall return types and decides per method whether callbacks get
 * the factory's executor. get checks the declared return type, reads its first type argument as
 * the response type and hands both to ExecutorCallAdapter. ExecutorCallbackCall wraps a delegate
 * call, passing cancel, execute, isCanceled and request straight through and wrapping only the
 * callback given to enqueue.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

import okhttp3.Request;

public final class ExecutorCallAdapterFactory extends CallAdapterFactory
{
   public final Executor callbackExecutor;

   @Override
   public final CallAdapter get(Type returnType, Annotation[] annotations)
   {
      Class classOfReturnType = TypeUtils.getRawType(returnType);
      // Any other raw type makes get return null instead of throwing.
      if(classOfReturnType != HttpCall.class)
      {
         return null;
      }
      // A bare HttpCall with no type argument is rejected, because no response type could be read
      // from it.
      if(!(returnType instanceof ParameterizedType))
      {
         throw new IllegalArgumentException(
            "Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
      }
      Type responseType = TypeUtils.getTypeArgument(0, (ParameterizedType)returnType);
      // Methods annotated with NoCallbackExecutor get a null executor; all others share the one
      // given to the constructor, which may itself be null.
      Executor executor =
         TypeUtils.hasAnnotation(annotations, NoCallbackExecutor.class) ? null :
            callbackExecutor;
      return new ExecutorCallAdapter(this, responseType, executor);
   }

   public ExecutorCallAdapterFactory(@Nullable Executor callbackExecutor)
   {
      this.callbackExecutor = callbackExecutor;
   }

   public static final class ExecutorCallbackCall implements HttpCall
   {
      public final Executor callbackExecutor;
      public final HttpCall delegate;

      @Override
      public final void enqueue(HttpCallback callback)
      {
         // Only the asynchronous path goes through ExecutorCallback; execute below returns the
         // delegate's result directly.
         ExecutorCallback forwardingCallback = new ExecutorCallback(this, callback);
         delegate.enqueue(forwardingCallback);
      }

      @Override
      public final void cancel()
      {
         delegate.cancel();
      }

      @Override
      public final HttpResult execute() throws IOException
      {
         return delegate.execute();
      }

      @Override
      public final boolean isCanceled()
      {
         return delegate.isCanceled();
      }

      @Override
      public final Request request()
      {
         return delegate.request();
      }

      @Override
      public final HttpCall clone()
      {
         // The copy keeps the same executor around a cloned delegate.
         HttpCall delegateClone = delegate.clone();
         return new ExecutorCallbackCall(callbackExecutor, delegateClone);
      }

      public ExecutorCallbackCall(Executor callbackExecutor, HttpCall<Object> delegate)
      {
         this.callbackExecutor = callbackExecutor;
         this.delegate = delegate;
      }
   }
}
