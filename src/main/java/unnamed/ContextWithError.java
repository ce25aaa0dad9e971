/*
 * Wraps a coroutine context together with a throwable. Every CoroutineContext operation is
 * forwarded unchanged to the wrapped context, so the throwable rides along without affecting
 * lookup, folding or combining.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;

public final class ContextWithError implements CoroutineContext {
	public final CoroutineContext delegate;
	public final Throwable error;

	public ContextWithError(Throwable th, CoroutineContext context) {
		this.delegate = context;
		this.error = th;
	}

	@Override
	public final Object fold(Object initial, Function2 function2) {
		return delegate.fold(initial, function2);
	}

	@Override
	public final CoroutineContext.Element get(CoroutineContext.Key key) {
		return delegate.get(key);
	}

	@Override
	public final CoroutineContext minusKey(CoroutineContext.Key key) {
		return delegate.minusKey(key);
	}

	/**
	 * Returns the delegate's combined context, so the result no longer carries the stored error.
	 */
	@Override
	public final CoroutineContext plus(CoroutineContext coroutineContext) {
		return delegate.plus(coroutineContext);
	}
}
