/*
 * Single-pass iterator over an array that is also its own Iterable, so iterator() hands back the
 * same cursor and a second for-each over it yields nothing.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ArrayIterator implements Iterator, Iterable {

    public final Object[] array;

    public int index;

    public ArrayIterator(Object[] array) {
        this.array = array;
        this.index = 0;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.array.length;
    }

    @Override
    public final Iterator iterator() {
        return this;
    }

    @Override
    public final Object next() {
        int i = this.index;
        Object[] objArr = this.array;
        if (i >= objArr.length) {
            throw new NoSuchElementException();
        }
        // The index is advanced before returning, so it always points at the next unread element.
        this.index = i + 1;
        return objArr[i];
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
