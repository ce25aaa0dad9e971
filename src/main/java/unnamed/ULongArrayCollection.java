/*
 * Read-only Collection over a long array whose elements are exposed as boxed UnsignedLong values;
 * every mutating method throws UnsupportedOperationException. contains and containsAll unwrap an
 * UnsignedLong argument and scan the array for the same long value, while iteration boxes each
 * element only as it is reached. The array is kept as passed to the private constructor, so size,
 * isEmpty, hashCode and toString reflect its current contents, and the toArray methods delegate to
 * FlowUtils working through this collection.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ULongArrayCollection implements Collection, Marker {
    public final long[] storage;

    private ULongArrayCollection(long[] storage) {
        this.storage = storage;
    }

    @Override // java.util.Collection
    public final boolean add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final boolean addAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final boolean contains(Object other) {
        // Only UnsignedLong arguments can match; a plain Long or null returns false.
        if (!(other instanceof UnsignedLong)) {
            return false;
        }
        long value = ((UnsignedLong) other).data;
        long[] values = this.storage;
        // Linear scan that stops at the first equal value; index stays -1 when none matches.
        int index = -1;
        for (int i = 0; i < values.length; i++) {
            if (value == values[i]) {
                index = i;
                break;
            }
        }
        return index >= 0;
    }

    @Override // java.util.Collection
    public final boolean containsAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // An empty argument is contained trivially; otherwise a single non-UnsignedLong element or
        // a single missing value returns false at once.
        if (!elements.isEmpty()) {
            for (Object element : elements) {
                if (!(element instanceof UnsignedLong)) {
                    return false;
                }
                long value = ((UnsignedLong) element).data;
                long[] values = this.storage;
                int index = -1;
                for (int i = 0; i < values.length; i++) {
                    if (value == values[i]) {
                        index = i;
                        break;
                    }
                }
                if (index < 0) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override // java.util.Collection
    public final boolean equals(Object other) {
        return (other instanceof ULongArrayCollection) && Intrinsics.areEqual(this.storage, ((ULongArrayCollection) other).storage);
    }

    @Override // java.util.Collection
    public final int hashCode() {
        // Content-based hash of the backing array, the same for arrays holding equal elements in
        // the same order.
        return Arrays.hashCode(this.storage);
    }

    @Override // java.util.Collection
    public final boolean isEmpty() {
        return this.storage.length == 0;
    }

    @Override // java.util.Collection
    public final Iterator iterator() {
        return new ULongArrayIterator(this.storage);
    }

    @Override // java.util.Collection
    public final boolean remove(Object job) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final boolean removeAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final boolean retainAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final int size() {
        return this.storage.length;
    }

    @Override // java.util.Collection
    public final Object[] toArray() {
        return FlowUtils.toObjectArray(this);
    }

    @Override
    public final String toString() {
        // Prints the backing longs through Arrays.toString.
        return "ULongArray(storage=" + Arrays.toString(this.storage) + ")";
    }

    @Override // java.util.Collection
    public final Object[] toArray(Object[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return FlowUtils.toTypedArray(this, array);
    }

    /**
     * Walks the array from index 0, the field's default value, boxing each long as it is returned.
     */
    public static final class ULongArrayIterator implements Iterator, Marker {
        public final long[] array;
        public int index;

        public ULongArrayIterator(long[] array) {
            Intrinsics.checkNotNullParameter(array, "array");
            this.array = array;
        }

        @Override // java.util.Iterator
        public final boolean hasNext() {
            return this.index < this.array.length;
        }

        @Override // java.util.Iterator
        public final Object next() {
            if (this.index < this.array.length) {
                long[] values = this.array;
                int i = this.index;
                this.index = i + 1;
                // Post-increment hands out the current slot: for a two-element array, two calls
                // return elements 0 and 1 and leave index at 2, after which hasNext is false and a
                // third next throws NoSuchElementException with message "2".
                return UnsignedLong.box(values[i]);
            }
            throw new NoSuchElementException(String.valueOf(this.index));
        }

        @Override // java.util.Iterator
        public final void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
