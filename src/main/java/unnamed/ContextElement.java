/*
 * Coroutine context element holding one mutable enabled flag. It is registered under the single
 * shared KEY, so a context holds at most one instance and it is looked up by that key.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class ContextElement extends AbstractCoroutineContextElement {
    public static final ContextElement.Key KEY = new ContextElement.Key(null);
    public boolean enabled;

    public ContextElement() {
        super(KEY);
    }

    public static final class Key implements CoroutineContext.Key {
        private Key() { }
        public Key(DefaultConstructorMarker marker) { this(); }
    }
}
