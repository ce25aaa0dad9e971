/*
 * Holds one CoroutineContext, fixed at construction, and exposes it unchanged as the holder's
 * coroutine context.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextScope implements CoroutineScopeHolder {

	public final CoroutineContext context;

	public ContextScope(CoroutineContext context) {
		this.context = context;
	}

	@Override
	public CoroutineContext getCoroutineContext() {
		return this.context;
	}

	@Override
	public String toString() {
		// The label embeds the context's own text.
		return "CoroutineScope(coroutineContext=" + this.context + ")";
	}
}
