/*
 * Coroutine cancel handler that, whenever invoked, disposes the wrapped Disposable regardless of
 * the cause; toString shows that Disposable inside DisposeOnCancel[...].
 */
package unnamed;

import kotlinx.coroutines.CancelHandler;

public final class DisposeOnCancelHandler implements CancelHandler {
  public final Disposable disposable;

  public DisposeOnCancelHandler(Disposable disposable) {
    this.disposable = disposable;
  }

  @Override
  public final void invoke(Throwable cause) {
    this.disposable.dispose();
  }

  @Override 
  public final String toString() {
    return "DisposeOnCancel[" + this.disposable + ']';
  }
}
