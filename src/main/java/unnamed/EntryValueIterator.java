package unnamed;

import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Read-only iterator over the values of map entries.
 */
public final class EntryValueIterator implements Iterator, KMappedMarker {

    /**
     * Keeps the entry iterator and yields only each entry's value.
     */
    public final Iterator delegate;

    /**
     * @param delegate the {@link Map.Entry} iterator to adapt
     */
    public EntryValueIterator(final Iterator<? extends Map.Entry<Object, Object>> delegate) {
        super();

        this.delegate = delegate;
    }

    // Iterator implementation ---------------------------------------

    @Override
    public final boolean hasNext() {

        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {

        // Calls next on the delegate, so an exhausted delegate throws as it would.
        return ((Map.Entry<?, ?>) this.delegate.next()).getValue();
    }

    @Override
    public final void remove() {

        // Removal is always refused, keeping the underlying map read-only through this iterator.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
