package unnamed;

public final class ArrayQueueIterator extends StatefulIterator {
    public final ArrayQueue source;
    public int index;
    public int remaining;

    public ArrayQueueIterator(ArrayQueue source) {
        super();
        this.source = source;
        remaining = source.size();
        index = source.head;
    }

    @Override
    public final void computeNext() {
        int r = remaining;
        if (r == 0) {
            state = 2;
            return;
        }

        ArrayQueue source = this.source;
        nextValue = source.elements[index];
        state = 1;

        int capacity = source.capacity;
        index = (index + 1) % capacity;
        remaining = --r;
    }
}
