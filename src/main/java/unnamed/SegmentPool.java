/*
 * Keeps freed Segment objects for reuse in striped, lock-free stacks: each thread maps to one
 * AtomicReference bucket, take pops its head and recycle pushes onto it. A thread claims a bucket
 * by swapping in EMPTY and releases it by setting the new head. A thread that finds EMPTY bypasses
 * the pool.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SegmentPool {
    public static final SegmentPool INSTANCE = new SegmentPool();

    public static final int MAX_POOLED_SIZE = 65536;

    // Marker stored in a bucket while a thread is working on it.
    public static final Segment EMPTY = new Segment(new byte[0], 0, 0, false, false);

    /**
     * A power of two, so masking a thread id picks a bucket: 4 processors give highestOneBit(7) =
     * 4, and ids are masked with 3.
     */
    public static final int STRIPE_COUNT = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1);
    public static final AtomicReference[] heads;

    static {
        AtomicReference[] references = new AtomicReference[STRIPE_COUNT];
        for (int i = 0; i < STRIPE_COUNT; i++) {
            references[i] = new AtomicReference();
        }
        heads = references;
    }

    private SegmentPool() {
    }

    public static final Segment take() {
        // Each thread uses the bucket picked by its id.
        AtomicReference head = heads[(int) (Thread.currentThread().getId() & STRIPE_COUNT - 1)];
        Segment empty = EMPTY;
        Segment first = (Segment)head.getAndSet(empty);
        if (first == empty) {
            return new Segment();
        }
        if (first == null) {
            head.set(null);
            return new Segment();
        }
        head.set(first.next);
        first.next = null;
        // limit held the bucket's pooled total, not data, so it is reset.
        first.limit = 0;
        return first;
    }

    public static final void recycle(Segment segment) {
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (segment.shared) {
            // Shared segments are never pooled.
            return;
        }
        AtomicReference head = heads[(int) (Thread.currentThread().getId() & STRIPE_COUNT - 1)];
        Segment empty = EMPTY;
        Segment first = (Segment)head.getAndSet(empty);
        if (first == empty) {
            return;
        }
        // The head's limit stores the bucket's total pooled bytes, and each push adds 8192, so a
        // bucket holds at most eight segments, 65536 bytes.
        int pooledSize = first != null ? first.limit : 0;
        if (pooledSize >= MAX_POOLED_SIZE) {
            head.set(first);
            return;
        }
        segment.next = first;
        segment.pos = 0;
        segment.limit = pooledSize + 8192;
        head.set(segment);
    }
}
