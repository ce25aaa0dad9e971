/*
 * Intrusive doubly linked deque: each element is a Linked node cast to LinkedEntries.Entry, which
 * carries its own previous and next pointers, so the deque holds only head and tail and allocates
 * nothing per element. The link methods splice a node in place and refuse nodes that already
 * appear linked, and the removal paths clear the node's pointers so isLinked reports it free
 * again. Throwing Deque methods wrap the boolean link results or ensureNotEmpty, while the offer,
 * peek and poll family return false or null instead. size walks the chain on each call, and the
 * iterators follow computeNext from head or tail.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Deque;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LinkedDeque extends AbstractCollection implements Deque {
    /**
     * Head and tail are both null when the deque is empty and both set otherwise; isEmpty tests
     * head alone on that basis.
     */
    public Linked head;
    public Linked tail;

    @Override // java.util.Deque, java.util.Queue
    public final boolean add(Object obj) {
        // Unlike addLast, an already linked node makes add return false rather than throw.
        return linkLast((Linked) obj);
    }

    @Override // java.util.Deque
    public final void addFirst(Object obj) {
        if (linkFirst((Linked) obj)) {
            return;
        }
        throw new IllegalArgumentException();
    }

    @Override // java.util.Deque
    public final void addLast(Object obj) {
        if (linkLast((Linked) obj)) {
            return;
        }
        throw new IllegalArgumentException();
    }

    public final boolean linkFirst(Linked node) {
        // Refusing a linked node keeps it from being spliced in twice, which would leave its old
        // neighbours pointing at it while its own pointers were rewritten.
        if (isLinked(node)) {
            return false;
        }
        Linked oldHead = this.head;
        this.head = node;
        // Empty deque: the node becomes both ends and keeps its null pointers.
        if (oldHead == null) {
            this.tail = node;
        } else {
            ((LinkedEntries.Entry) oldHead).previous = (LinkedEntries.Entry) node;
            ((LinkedEntries.Entry) node).next = (LinkedEntries.Entry) oldHead;
        }
        return true;
    }

    public final boolean linkLast(Linked node) {
        if (isLinked(node)) {
            return false;
        }
        Linked oldTail = this.tail;
        this.tail = node;
        if (oldTail == null) {
            this.head = node;
        } else {
            ((LinkedEntries.Entry) oldTail).next = (LinkedEntries.Entry) node;
            ((LinkedEntries.Entry) node).previous = (LinkedEntries.Entry) oldTail;
        }
        return true;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final void clear() {
        // Every node's pointers are cleared, not just head and tail, so the dropped nodes read as
        // unlinked and can be added again.
        Linked node = this.head;
        while (node != null) {
            LinkedEntries.Entry entry = (LinkedEntries.Entry) node;
            LinkedEntries.Entry next = entry.next;
            entry.previous = null;
            entry.next = null;
            node = next;
        }
        this.tail = null;
        this.head = null;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean contains(Object contains) {
        // Membership comes from the node's own pointers and the head check in isLinked, in
        // constant time, with no walk over the chain.
        return (contains instanceof Linked) && isLinked((Linked) contains);
    }

    @Override // java.util.Deque
    public final Iterator descendingIterator() {
        return new DescendingIterator(this, this.tail);
    }

    @Override // java.util.Deque, java.util.Queue
    public final Object element() {
        ensureNotEmpty();
        return this.head;
    }

    @Override // java.util.Deque
    public final Object getFirst() {
        ensureNotEmpty();
        return this.head;
    }

    @Override // java.util.Deque
    public final Object getLast() {
        ensureNotEmpty();
        return this.tail;
    }

    public final boolean isLinked(Linked node) {
        // A node counts as linked if it has either neighbour or is the head; the head check
        // catches a lone node, which has no neighbours. With only node A, both pointers are null
        // but A is head, so the result is true.
        return (((LinkedEntries.Entry) node).previous == null && ((LinkedEntries.Entry) node).next == null && node != this.head) ? false : true;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean isEmpty() {
        return this.head == null;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        return new AscendingIterator(this, this.head);
    }

    @Override // java.util.Deque, java.util.Queue
    public final boolean offer(Object obj) {
        return linkLast((Linked) obj);
    }

    @Override // java.util.Deque
    public final boolean offerFirst(Object obj) {
        return linkFirst((Linked) obj);
    }

    @Override // java.util.Deque
    public final boolean offerLast(Object obj) {
        return linkLast((Linked) obj);
    }

    @Override // java.util.Deque, java.util.Queue
    public final Object peek() {
        // Returns null on an empty deque, since head is then null.
        return this.head;
    }

    @Override // java.util.Deque
    public final Object peekFirst() {
        return this.head;
    }

    @Override // java.util.Deque
    public final Object peekLast() {
        return this.tail;
    }

    @Override // java.util.Deque, java.util.Queue
    public final Object poll() {
        return pollFirst();
    }

    @Override // java.util.Deque
    public final Linked pollFirst() {
        if (isEmpty()) {
            return null;
        }
        Linked node = this.head;
        // Head's previous is already null, so only next needs clearing. With A<->B, head becomes
        // B, B.previous and A.next become null, and A is returned.
        LinkedEntries.Entry next = ((LinkedEntries.Entry) node).next;
        ((LinkedEntries.Entry) node).next = null;
        this.head = next;
        if (next == null) {
            this.tail = null;
        } else {
            next.previous = null;
        }
        return node;
    }

    @Override // java.util.Deque
    public final Object pollLast() {
        if (isEmpty()) {
            return null;
        }
        // Mirror of pollFirst at the tail end; removing the only node empties the deque by nulling
        // head as well.
        Linked node = this.tail;
        LinkedEntries.Entry previous = ((LinkedEntries.Entry) node).previous;
        ((LinkedEntries.Entry) node).previous = null;
        this.tail = previous;
        if (previous == null) {
            this.head = null;
            return node;
        }
        previous.next = null;
        return node;
    }

    @Override // java.util.Deque
    public final Object pop() {
        // The check makes pop throw NoSuchElementException on an empty deque where pollFirst would
        // return null.
        ensureNotEmpty();
        return pollFirst();
    }

    @Override // java.util.Deque
    public final void push(Object obj) {
        if (linkFirst((Linked) obj)) {
            return;
        }
        throw new IllegalArgumentException();
    }

    public final void ensureNotEmpty() {
        if (isEmpty()) {
            throw new NoSuchElementException();
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean remove(Object remove) {
        // Non-Linked objects and nodes that are not linked give false and leave the deque
        // untouched.
        if (!(remove instanceof Linked) || !isLinked((Linked) remove)) {
            return false;
        }
        Linked node = (Linked) remove;
        LinkedEntries.Entry previous = ((LinkedEntries.Entry) node).previous;
        LinkedEntries.Entry next = ((LinkedEntries.Entry) node).next;
        // Each branch clears a pointer of the node only when it was non-null; at the head previous
        // is already null, and at the tail next is.
        if (previous == null) {
            this.head = next;
        } else {
            previous.next = next;
            ((LinkedEntries.Entry) node).previous = null;
        }
        if (next == null) {
            this.tail = previous;
        } else {
            next.previous = previous;
            ((LinkedEntries.Entry) node).next = null;
        }
        return true;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean removeAll(Collection removeAll) {
        // Every element of the argument is tried, and the result is true when at least one of them
        // was removed.
        boolean z = false;
        Iterator it = removeAll.iterator();
        while (it.hasNext()) {
            z |= remove(it.next());
        }
        return z;
    }

    @Override // java.util.Deque, java.util.Queue
    public final Object remove() {
        ensureNotEmpty();
        return pollFirst();
    }

    @Override // java.util.Deque
    public final Object removeFirst() {
        ensureNotEmpty();
        return pollFirst();
    }

    @Override // java.util.Deque
    public final boolean removeFirstOccurrence(Object obj) {
        // A node is linked into this deque at most once, so first and last occurrence both reduce
        // to remove.
        return remove(obj);
    }

    @Override // java.util.Deque
    public final Object removeLast() {
        ensureNotEmpty();
        if (isEmpty()) {
            return null;
        }
        // Same unlinking as pollLast, reached only after ensureNotEmpty has thrown on an empty
        // deque.
        Linked node = this.tail;
        LinkedEntries.Entry previous = ((LinkedEntries.Entry) node).previous;
        ((LinkedEntries.Entry) node).previous = null;
        this.tail = previous;
        if (previous == null) {
            this.head = null;
            return node;
        }
        previous.next = null;
        return node;
    }

    @Override // java.util.Deque
    public final boolean removeLastOccurrence(Object obj) {
        return remove(obj);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        int count = 0;
        // Counts by walking next pointers, so size costs time linear in the length.
        for (Linked node = this.head; node != null; node = ((LinkedEntries.Entry) node).next) {
            count++;
        }
        return count;
    }

    /**
     * Cursor holds the node that next will return; null means the iteration is over.
     */
    public abstract class NodeIterator implements Iterator {
        public Linked cursor;

        public NodeIterator(Linked cursor) {
            this.cursor = cursor;
        }

        @Override // java.util.Iterator
        public final boolean hasNext() {
            return this.cursor != null;
        }

        @Override // java.util.Iterator
        public final Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            Linked node = this.cursor;
            // The cursor moves on before the node is returned; removal through the iterator is
            // unsupported.
            this.cursor = computeNext();
            return node;
        }

        @Override // java.util.Iterator
        public final void remove() {
            throw new UnsupportedOperationException();
        }

        // Returns the node that follows the cursor in this iterator's direction.
        public abstract LinkedEntries.Entry computeNext();
    }
}
