/*
 * One two-argument function whose behaviour is picked by $id. Most cases are fold steps over
 * context elements, taking the accumulator first and the element second and returning the new
 * accumulator. The cases join element strings, merge an element into a context, count elements, or
 * gather thread-context elements. Case 5 instead compares its two arguments.
 */
package unnamed;

public final class CombinerFunction implements Function2Lambda {
    public final int $id;

    public CombinerFunction(int i) {
        this.$id = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$id) {
            case 0:
                String acc = (String) obj;
                ContextElement element = (ContextElement) obj2;
                Intrinsics.checkNotNullParameter(acc, "acc");
                Intrinsics.checkNotNullParameter(element, "element");
                // The first element gives just its own string, and later ones are appended after
                // ", ", so elements A then B yield "A, B".
                return acc.length() == 0 ? element.toString() : acc + ", " + element;
            case 1:
                Context acc2 = (Context) obj;
                ContextElement element2 = (ContextElement) obj2;
                Intrinsics.checkNotNullParameter(acc2, "acc");
                Intrinsics.checkNotNullParameter(element2, "element");
                // Removing the element's key first makes an existing element with the same key be
                // replaced, not duplicated.
                Context remaining = acc2.minusKey(element2.getKey());
                EmptyContext empty = EmptyContext.INSTANCE;
                if (remaining == empty) {
                    return element2;
                }
                // keep the interceptor last so it stays quick to find
                ContextKey key = Interceptor.KEY;
                Interceptor interceptor = (Interceptor) remaining.get(key);
                if (interceptor == null) {
                    return new CombinedContext(remaining, element2);
                }
                // If only the interceptor remained, the result is (element, interceptor).
                // Otherwise it is ((rest, element), interceptor), so the interceptor always stays
                // outermost.
                Context minusKey = remaining.minusKey(key);
                return minusKey == empty ? new CombinedContext(element2, interceptor) : new CombinedContext(new CombinedContext(minusKey, element2), interceptor);
            case 2:
                Boolean other = (Boolean) obj;
                ContextElement element3 = (ContextElement) obj2;
                // Returns the accumulator unchanged and ignores the element; the unboxing call
                // only throws if the accumulator is null.
                other.booleanValue();
                return other;
            case 3:
                Context acc4 = (Context) obj;
                ContextElement element4 = (ContextElement) obj2;
                return acc4.plus(element4);
            case 4:
                Context acc5 = (Context) obj;
                ContextElement element5 = (ContextElement) obj2;
                return acc5.plus(element5);
            case 5:
                // Null-tolerant equality: two nulls are equal, and one null is unequal to any
                // non-null value.
                return Boolean.valueOf(Intrinsics.areEqual(obj, obj2));
            case 6:
                int count = (Integer) obj;
                ContextElement counted = (ContextElement) obj2;
                // Counts elements without looking at them, starting from whatever initial count
                // the caller passes.
                return count + 1;
            case 7:
                ContextElement element6 = (ContextElement) obj2;
                Object result;
                if (element6 instanceof ThreadContextElement) {
                    // A non-Integer accumulator counts as 1. An accumulator of 0 becomes the
                    // element itself, and any other count grows by one, so 2 becomes 3. A
                    // non-thread element passes the accumulator through unchanged.
                    Integer number = obj instanceof Integer ? (Integer) obj : null;
                    int intValue = number != null ? number.intValue() : 1;
                    result = intValue == 0 ? element6 : Integer.valueOf(intValue + 1);
                } else {
                    result = obj;
                }
                return result;
            case 8:
                ThreadContextElement threadContextElement = (ThreadContextElement) obj;
                ContextElement element7 = (ContextElement) obj2;
                // Keeps the first thread-context element found; later ones never replace it once
                // the accumulator is non-null.
                if (threadContextElement == null) {
                    threadContextElement = element7 instanceof ThreadContextElement ? (ThreadContextElement) element7 : null;
                }
                return threadContextElement;
            default:
                ThreadState state = (ThreadState) obj;
                ContextElement element8 = (ContextElement) obj2;
                if (element8 instanceof ThreadContextElement) {
                    ThreadContextElement threadElement = (ThreadContextElement) element8;
                    // Each thread element switches its thread context to state.context, and the
                    // old value it returns is stored at the same index as the element. This keeps
                    // values[i] and elements[i] paired. Both arrays must have a slot for every
                    // thread element, or the write throws ArrayIndexOutOfBoundsException.
                    Object oldValue = threadElement.updateThreadContext(state.context);
                    int i = state.index;
                    state.values[i] = oldValue;
                    state.index = i + 1;
                    state.elements[i] = threadElement;
                }
                return state;
        }
    }
}
