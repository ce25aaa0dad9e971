/*
 * Read-only iterator over a map's keys, built on an iterator of its entries.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class KeyIterator implements Iterator<Object>, KMappedMarker {
    public final Iterator delegate;

    public KeyIterator(Iterator<? extends Map.Entry<Object, Object>> iterator) {
        this.delegate = iterator;
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        // Each call advances the entry iterator by one and returns only that entry's key.
        return ((Map.Entry) this.delegate.next()).getKey();
    }

    @Override
    public final void remove() {
        // Removal is always refused, so the underlying map can't be changed through this iterator.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
