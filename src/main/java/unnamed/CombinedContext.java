/*
 * Holds a coroutine context as a left-leaning chain: parent holds everything added earlier,
 * element holds the newest entry, and the innermost parent is a lone element. get, minusKey,
 * equals and hashCode walk this chain directly; fold visits the elements oldest first, and plus
 * and toString are built on fold.
 */
package unnamed;

import java.io.Serializable;

public final class CombinedContext implements CoroutineContext, Serializable {
    public final CoroutineContext parent;
    public final CoroutineContextElement element;

    public CombinedContext(CoroutineContext left, CoroutineContextElement element) {
        Intrinsics.checkNotNullParameter(left, "left");
        Intrinsics.checkNotNullParameter(element, "element");
        this.parent = left;
        this.element = element;
    }

    /**
     * Equal when both chains hold the same elements by key, in any order. count starts at 2, rises
     * by one per nested link of other and falls by one per nested link of this, so it stays 2 only
     * for equal lengths: [A,B,C] against [C,A,B] gives 2+1-1=2. Then each element of this must be
     * found in other under its own key.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CombinedContext)) {
            return false;
        }
        CombinedContext otherContext = (CombinedContext) other;
        otherContext.getClass();
        int count = 2;
        CombinedContext current = otherContext;
        while (true) {
            CoroutineContext next = current.parent;
            CombinedContext nestedContext = next instanceof CombinedContext ? (CombinedContext) next : null;
            if (nestedContext == null) {
                break;
            }
            count++;
            current = nestedContext;
        }
        current = this;
        while (true) {
            CoroutineContext next = current.parent;
            CombinedContext nestedContext = next instanceof CombinedContext ? (CombinedContext) next : null;
            if (nestedContext == null) {
                break;
            }
            count--;
            current = nestedContext;
        }
        if (count != 2) {
            return false;
        }
        current = this;
        while (true) {
            CoroutineContextElement contextElement = current.element;
            if (!Intrinsics.areEqual(otherContext.get(contextElement.getKey()), contextElement)) {
                return false;
            }
            CoroutineContext next = current.parent;
            if (!(next instanceof CombinedContext)) {
                CoroutineContextElement remainingElement = (CoroutineContextElement) next;
                return Intrinsics.areEqual(otherContext.get(remainingElement.getKey()), remainingElement);
            }
            current = (CombinedContext) next;
        }
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        // The parent is folded first, so the operation sees the elements from oldest to newest.
        return operation.invoke(this.parent.fold(initial, operation), this.element);
    }

    @Override
    public final CoroutineContextElement get(ContextKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        CombinedContext current = this;
        while (true) {
            CoroutineContextElement contextElement = current.element.get(key);
            if (contextElement != null) {
                return contextElement;
            }
            CoroutineContext next = current.parent;
            if (!(next instanceof CombinedContext)) {
                return next.get(key);
            }
            current = (CombinedContext) next;
        }
    }

    @Override
    public final int hashCode() {
        // Adds up the hashes of all elements regardless of order, which fits equals ignoring
        // order.
        return this.parent.hashCode() + this.element.hashCode();
    }

    @Override
    public final CoroutineContext minusKey(ContextKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        CoroutineContextElement contextElement = this.element;
        CoroutineContextElement removedElement = contextElement.get(key);
        CoroutineContext parentContext = this.parent;
        if (removedElement != null) {
            return parentContext;
        }

        CoroutineContext remainingContext = parentContext.minusKey(key);
        if (remainingContext == parentContext) {
            return this;
        }
        if (remainingContext == EmptyCoroutineContext.INSTANCE) {
            return contextElement;
        }
        return new CombinedContext(remainingContext, contextElement);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context == EmptyCoroutineContext.INSTANCE ? this : (CoroutineContext) context.fold(this, new CombinerFunction(1));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        return ActionNames.appendCharThenString(']', (String) fold("", new CombinerFunction(0)), sb);
    }
}
