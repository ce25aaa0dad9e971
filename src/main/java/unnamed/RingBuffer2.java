/*
 * Sliding-window call statistics held in a linked ring of nodes, each with a PackedAggregation.
 * The window totals sit in durations[0] and counts[0..3], and the newest bucket sits in
 * durations[1] and counts[4..7]. enqueue derives the data of a new node from the tail's totals,
 * subtracts the head's bucket and adds the new call; snapshot reads the node at the end of the
 * chain.
 */
package unnamed;

import io.github.resilience4j.core.metrics.Metrics;

import java.lang.invoke.MethodHandles;
import java.util.concurrent.TimeUnit;

public class RingBuffer2 implements TimedQueue {
    public static final int INITIAL_SEED = 0;
    public final int capacity;

    /**
     * enqueue subtracts the bucket held by head and starts from the totals in tail; both fields
     * are volatile, so reads on other threads see the latest links.
     */
    public volatile Node head;
    public volatile Node tail;

    static {
        try {
            // The field handles are looked up once for the class, and any reflective failure
            // aborts class initialisation.
            MethodHandles.Lookup lookup = MethodHandles.lookup();

            // Look up the handles for the head, the tail and the node links.
            PlatformApis.queueHeadVarHandle(lookup);
            PlatformApis.queueTailVarHandle(lookup);
            PlatformApis.queueNodeNextVarHandle(lookup);
        } catch (ReflectiveOperationException ex) {
            throw new ExceptionInInitializerError(ex);
        }
    }

    public RingBuffer2(int capacity) {
        this.capacity = capacity;
        // Node indexes run from 0 to capacity-1 in link order, and each node starts with an empty
        // aggregation.
        this.head = new Node(0, new PackedAggregation(), null);
        this.tail = head;

        for (int i = 1; i < this.capacity; i++) {
            final Node node = new Node(i, new PackedAggregation(), null);
            this.tail.next = node;
            this.tail = node;
        }
    }

    @Override
    public final Snapshot snapshot() {
        Node node = this.tail;

        // The tail may still point one node behind a freshly linked one
        Node next = node.next;

        // Uses the tail's own data when nothing is linked after it.
        return new Snapshot((next != null ? next : node).data);
    }

    @Override
    public final Snapshot enqueue(long latency, Metrics.Outcome timeout) {
        Node head, tail, next;
        // Re-reading until head and tail still equal the fields gives a matching pair for the
        // arithmetic below.
        do {
            // Read head and tail until both are seen unchanged
            head = this.head;
            Node first = head.next;

            tail = this.tail;
            next = tail.next;
        } while (head != this.head || tail != this.tail);

        if (next != null) {
            if (next.index == head.index) {
                throw new RuntimeException("Instruction is unrepresentable in DEX V37: invoke-polymorphic");
            }
            throw new RuntimeException("Instruction is unrepresentable in DEX V37: invoke-polymorphic");
        }

        // Wraps around: with capacity 5 and tail index 4, the new node gets index 0.
        final int newIndex = (tail.index + 1) % capacity;

        // Copy the tail's totals and take away what the head's bucket held
        final PackedAggregation tailData = tail.data;
        final PackedAggregation nextReceived = new PackedAggregation(tailData.durations.clone(), tailData.counts.clone());
        final PackedAggregation headData = head.data;

        // durations[0] is the window total in milliseconds and durations[1] is the bucket's own;
        // for example, a total of 900 minus a head bucket of 200 leaves 700 before the new call is
        // added.
        long[] duration = nextReceived.durations;
        duration[0] -= headData.durations[1];
        duration[1] = 0L;

        int[] counts = nextReceived.counts;
        // Slots 0 to 3 count slow calls, slow errors, errors and all calls across the window, and
        // slots 4 to 7 hold the same counts for one bucket, cleared here for the new one.
        int[] headCounts = headData.counts;
        counts[0] -= headCounts[4];
        counts[1] -= headCounts[5];
        counts[2] -= headCounts[6];
        counts[3] -= headCounts[7];
        counts[4] = 0;
        counts[5] = 0;
        counts[6] = 0;
        counts[7] = 0;

        // Add the new call to the totals and to the new bucket
        long millis = TimeUnit.NANOSECONDS.toMillis(latency);
        // Latency arrives in nanoseconds and is added as whole milliseconds, so 1,500,000 ns adds
        // 1.
        duration[0] += millis;
        duration[1] += millis;
        counts[3]++;
        counts[7]++;

        // A slow error counts as slow, slow-error and error at once; any other outcome, such as
        // plain success, changes only the call counts above.
        switch (timeout) {
            case SLOW_SUCCESS:
                counts[0]++;
                counts[4]++;
                break;
            case SLOW_ERROR:
                counts[0]++;
                counts[4]++;
                counts[1]++;
                counts[5]++;
                counts[2]++;
                counts[6]++;
                break;
            case ERROR:
                counts[2]++;
                counts[6]++;
                break;
            default:
                break;
        }

        new Node(newIndex, nextReceived, null);
        throw new RuntimeException("Instruction is unrepresentable in DEX V37: invoke-polymorphic");
    }

    /**
     * Ring element whose index and data are final, so only next can change after construction.
     */
    public static class Node {
        public volatile Node next;
        public final int index;
        public final PackedAggregation data;

        public Node(int index, PackedAggregation data, Node next) {
            this.index = index;
            this.data = data;
            throw new RuntimeException("Instruction is unrepresentable in DEX V37: invoke-polymorphic");
        }
    }
}
