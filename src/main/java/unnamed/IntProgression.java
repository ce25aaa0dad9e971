/*
 * Iterates an int progression from first to last by step, with last expected to be reachable from
 * first in whole steps.
 */
package unnamed;

import java.util.NoSuchElementException;
import kotlin.collections.IntIterator;

public final class IntProgression extends IntIterator {
    public boolean hasNextFlag;
    public final int last;
    public int nextValue;
    public final int step;

    public IntProgression(int first, int last, int step) {
        this.step = step;
        this.last = last;
        // Empty when the step points away from last, for example first 5, last 1, step 1;
        // nextValue is then set to last, so the first nextInt throws.
        boolean hasNext = step > 0 ? first <= last : first >= last;
        this.hasNextFlag = hasNext;
        this.nextValue = !hasNext ? last : first;
    }

    @Override // unnamed.IntIterator, java.util.Iterator
    public final boolean hasNext() {
        return this.hasNextFlag;
    }

    @Override // unnamed.IntIterator
    public final int nextInt() {
        int value = this.nextValue;
        // Stops only on an exact match with last: first 1, last 7, step 3 yields 1, 4, 7.
        if (value == this.last) {
            if (!this.hasNextFlag) {
                throw new NoSuchElementException();
            }
            this.hasNextFlag = false;
            return value;
        }
        this.nextValue = this.step + value;
        return value;
    }
}
