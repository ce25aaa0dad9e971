/*
 * Wraps an existing iterator as an IteratorSource, returning that same iterator every time, so it
 * can be traversed only once.
 */
package unnamed;

import java.util.Iterator;

public final class IterableWrapper implements IteratorSource {

    public final Iterator iterator;

    public IterableWrapper(Iterator it) {
        this.iterator = it;
    }

    @Override
    public final Iterator iterator() {
        return this.iterator;
    }
}
