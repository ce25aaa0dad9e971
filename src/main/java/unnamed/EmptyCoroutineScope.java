/*
 * Singleton scope holder whose context is the empty coroutine context, so it carries no
 * dispatcher, job or other element.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyCoroutineScope implements CoroutineScopeHolder {
    public static final EmptyCoroutineScope INSTANCE = new EmptyCoroutineScope();

    private EmptyCoroutineScope() {}

    @Override
    public final CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
