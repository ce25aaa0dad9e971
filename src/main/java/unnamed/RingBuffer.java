/*
 * Keeps a fixed ring of time slots plus a running aggregate queue, all behind one lock. Each
 * enqueue first records the event in the aggregate. It then moves the cursor to the next slot,
 * removes that slot from the aggregate, zeroes its counters and records the event in it. Both
 * methods return a snapshot built from the aggregate while the lock is held.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class RingBuffer implements TimedQueue {
    public final TimeQueue queue;
    public final int capacity;
    public final ReentrantLock lock = new ReentrantLock();
    public final TimedSlot[] slots;
    public int cursor;

    public RingBuffer(int requestedCapacity) {
        this.capacity = requestedCapacity;
        // Capacity must be positive: zero makes the modulo in enqueue divide by zero, and a
        // negative value fails the array allocation.
        this.slots = new TimedSlot[this.capacity];
        this.cursor = 0;
        int i = 0;
        int n = this.capacity;
        while (i < n) {
            this.slots[i] = new TimedSlot();
            ++i;
        }
        this.queue = new TimeQueue();
    }

    @Override
    public final Snapshot snapshot() {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            // Built while the lock is held, so it is never made partway through an enqueue.
            return new Snapshot(this.queue);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final Snapshot enqueue(long timestamp, Timeout token) {
        TimeUnit unit = TimeUnit.NANOSECONDS;
        TimeQueue queue = this.queue;
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            queue.record(timestamp, token);
            // advance to the oldest slot, drop it from the totals and reuse it
            int index = this.cursor = (this.cursor + 1) % this.capacity;
            QueueNode slot = this.slots[index];
            queue.removeSlot(slot);
            // Each counter is zeroed before reuse, so the slot counts only the new event.
            slot.totalDuration = 0L;
            slot.slowCount = 0;
            slot.failedCount = 0;
            slot.slowFailedCount = 0;
            slot.callCount = 0;
            slot.record(timestamp, token);
            return new Snapshot(queue);
        } finally {
            lock.unlock();
        }
    }
}
