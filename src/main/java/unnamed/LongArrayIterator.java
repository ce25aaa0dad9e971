/*
 * Iterator over a long array that moves index from 0 up to the array length.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class LongArrayIterator extends LongIteratorBase {
    public final long[] array;
    public int index;

    public LongArrayIterator(long[] array) {
        super();
        ParamChecks.checkNotNull(array, "array");
        this.array = array;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.array.length;
    }

    @Override
    public final long nextLong() {
        try {
            long[] values = this.array;
            int current = this.index;
            this.index = current + 1;
            return values[current];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Undoes the increment so index stays at the length after a failed call, e.g. a
            // length-2 array keeps index 2, and reports the end as NoSuchElementException.
            this.index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }
}
