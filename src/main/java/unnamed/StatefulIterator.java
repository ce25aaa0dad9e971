/*
 * Abstract read-only iterator in which a subclass's computeNext must either store an element in
 * nextValue and set state to 1, or set state to 2 at the end. state 0 means nothing is computed, 1
 * means an element is ready, 2 means done, and 3 means computeNext did not finish. hasNext and
 * next call computeNext only when no element is ready, so each element is computed once.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class StatefulIterator implements Iterator, KMappedMarker {
    public int state;
    public Object nextValue;

    @Override
    public final boolean hasNext() {
        switch (state) {
            case 0:
                // state is set to 3 before computeNext, so if it throws, the iterator stays at 3
                // and a later hasNext throws IllegalArgumentException.
                state = 3;
                computeNext();
                return state == 1;
            case 1:
                return true;
            case 2:
                return false;
            default:
                throw new IllegalArgumentException("hasNext called when the iterator is in the FAILED state.");
        }
    }

    @Override
    public final Object next() {
        if (state != 1) {
            if (state == 2) {
                throw new NoSuchElementException();
            }
            state = 3;
            computeNext();
            if (state != 1) {
                throw new NoSuchElementException();
            }
        }
        // Resetting to 0 makes the next hasNext or next compute a fresh element, so the same
        // nextValue is never returned twice.
        state = 0;
        return nextValue;
    }

    @Override
    public final void remove() {
        // remove always throws, because the iterator is read-only.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public abstract void computeNext();
}
