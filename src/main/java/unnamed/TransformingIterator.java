/*
 * Walks the owning sequence's source lazily, applying its transformer to each element only when
 * next is called. hasNext defers to the source iterator, which is obtained once at construction.
 * remove always throws, because the view is read-only.
 */
package unnamed;

import java.util.Iterator;

public final class TransformingIterator implements Iterator<Object>, Closeable2 {

    public final TransformingSequence owner;
    public final Iterator sourceIterator;

    public TransformingIterator(TransformingSequence sequence) {
        this.owner = sequence;
        this.sourceIterator = sequence.source.iterator();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.sourceIterator.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        return owner.transformer.invoke(this.sourceIterator.next());
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
