/*
 * Declares two operations taking a millisecond delay. One takes a Runnable and a context and
 * returns a DisposableHandle; the other takes a CancellableContinuation.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.CancellableContinuation;

public interface mo {
    DisposableHandle e(long timeMillis, Runnable block, CoroutineContext context);

    void u(long timeMillis, CancellableContinuation continuation);
}
