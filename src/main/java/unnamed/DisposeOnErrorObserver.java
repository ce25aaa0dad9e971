/*
 * Observer that disposes its Disposable when onError is called and answers false to retainOnError.
 */
package unnamed;

public final class DisposeOnErrorObserver extends CompletionObserver
{
   public final Disposable disposable;

   @Override
   public final boolean retainOnError()
   {
      return false;
   }

   @Override
   public final void onError(Throwable e)
   {
      disposable.dispose();
   }

   public DisposeOnErrorObserver(Disposable disposable)
   {
      this.disposable = disposable;
   }
}
