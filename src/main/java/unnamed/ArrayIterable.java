/*
 * Keeps a reference to the given array and hands out a new iterator over it from FlowUtils on each
 * iterator call.
 */
package unnamed;

import java.util.Iterator;

public final class ArrayIterable implements IteratorSource {

    public final Object[] array;

    public ArrayIterable(Object[] array) {
        this.array = array;
    }

    @Override
    public final Iterator iterator() {
        return FlowUtils.arrayIterator(this.array);
    }
}
