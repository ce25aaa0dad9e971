/*
 * Implementers expose a CoroutineContext through a single getter.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineScopeHolder {
   CoroutineContext getCoroutineContext();
}
