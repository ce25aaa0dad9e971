package unnamed;

/**
 * Holds a fixed context and hands it back unchanged as the coroutine context.
 */
public final class ContextScope implements CoroutineScopeHolder {

	public final ScopeContext context;

	public ContextScope(ScopeContext context) {
		this.context = context;
	}

	@Override
	public ScopeContext getCoroutineContext() {
		return this.context;
	}

	@Override
	public String toString() {
		return "CoroutineScope(coroutineContext=" + this.context + ")";
	}
}
