/*
 * Mutable entry-set view over a PersistentHashMap. Size, iteration, emptiness, clear and
 * containment checks go straight to backing. Adding entries is refused with
 * UnsupportedOperationException. Each removal path calls backing.c() before touching the map, and
 * remove deletes an entry only when both its key and its value match.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MapEntrySet extends AbstractMutableSet
{
    public final PersistentHashMap backing;

    public MapEntrySet(PersistentHashMap backing)
    {
        super();
        Intrinsics.checkNotNullParameter(backing, "backing");
        this.backing = backing;
    }

    @Override
    public final int getSize()
    {
        return backing.p;
    }

    @Override
    public final Iterator iterator()
    {
        return new PersistentHashMap.b(backing);
    }

    @Override
    public final boolean add(Object element)
    {
        // The cast rejects a non-entry with ClassCastException before the unsupported-operation
        // error is reached.
        Intrinsics.checkNotNullParameter((Map.Entry) element, "element");
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection elements)
    {
        Intrinsics.checkNotNullParameter(elements, "elements");
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear()
    {
        backing.clear();
    }

    @Override
    public final boolean containsAll(Collection elements)
    {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return backing.f(elements);
    }

    @Override
    public final boolean containsEntry(Map.Entry element)
    {
        Intrinsics.checkNotNullParameter(element, "element");
        return backing.g(element);
    }

    @Override
    public final boolean isEmpty()
    {
        return backing.isEmpty();
    }

    @Override
    public final boolean remove(Map.Entry element)
    {
        Intrinsics.checkNotNullParameter(element, "element");
        PersistentHashMap map1 = backing;
        map1.c();
        int valuesIndex = map1.i(element.getKey());
        // A negative result from i leads straight to false.
        if (valuesIndex >= 0) {
            Object[] values = map1.c;
            Intrinsics.checkNotNull(values);
            // Values are compared with areEqual, so null matches null; with {a=1}, removing a=2
            // returns false and leaves the map unchanged.
            if (Intrinsics.areEqual(values[valuesIndex], element.getValue())) {
                map1.m(valuesIndex);
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection elements)
    {
        Intrinsics.checkNotNullParameter(elements, "elements");
        backing.c();
        // After backing.c(), element-by-element removal is left to the inherited implementation.
        return super.removeAll(elements);
    }

    @Override
    public final boolean retainAll(Collection elements)
    {
        Intrinsics.checkNotNullParameter(elements, "elements");
        backing.c();
        return super.retainAll(elements);
    }
}
