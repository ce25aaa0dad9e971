/*
 * Counts recorded values over a ring of one-second buckets covering the last windowSize seconds,
 * with a running aggregate kept alongside. Both record and snapshot take the lock and move the
 * ring to the current second through advanceBucket. record also adds the value to the aggregate
 * and the current bucket, and both return a snapshot of the aggregate.
 */
package unnamed;

import java.time.Clock;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class SlidingWindowCounter implements RateCounter {

    public final Bucket[] buckets;
    public final ReentrantLock lock = new ReentrantLock();
    public final Clock clock;
    public final int windowSize;
    public int currentIndex;
    public final WindowAggregate aggregate;

    public SlidingWindowCounter(int windowSize, Clock clock) {
        this.clock = clock;
        this.windowSize = windowSize;
        this.buckets = new Bucket[windowSize];
        this.currentIndex = 0;

        // Bucket i is stamped now + i, with index 0 current.
        long now = clock.instant().getEpochSecond();
        for (int i = 0; i < windowSize; i++) {
            buckets[i] = new Bucket(now);
            now += 1;
        }

        this.aggregate = new WindowAggregate();
    }

    @Override
    public final CounterSnapshot snapshot() {
        lock.lock();
        try {
            Bucket current = buckets[currentIndex];
            advanceBucket(current);
            return new CounterSnapshot(aggregate);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final CounterSnapshot record(long value, Sink samplingType) {
        TimeUnit unit = TimeUnit.NANOSECONDS;
        WindowAggregate agg = aggregate;

        lock.lock();
        try {
            // The value enters the aggregate before expired buckets are subtracted; it reaches a
            // bucket only afterwards, so the subtraction touches only older data.
            agg.add(value, samplingType);
            Bucket current = buckets[currentIndex];
            Bucket bucket = advanceBucket(current);
            bucket.add(value, samplingType);
            return new CounterSnapshot(agg);
        } finally {
            lock.unlock();
        }
    }

    // Rotates to the bucket for the current second, clearing the buckets that have expired
    public final Bucket advanceBucket(Bucket current) {
        long now = clock.instant().getEpochSecond();
        long delta = now - current.timestamp;

        if (delta == 0) {
            return current;
        }

        // Steps are capped at windowSize, so a long idle gap clears each bucket once. With
        // windowSize 5 and delta 2, two buckets are stamped now - 1 and now; with delta 100, all
        // five are cleared.
        long remain = Math.min(delta, windowSize);
        Bucket bucket;
        do {
            remain -= 1;
            currentIndex = (currentIndex + 1) % windowSize;
            bucket = buckets[currentIndex];
            aggregate.remove(bucket);

            bucket.timestamp = now - remain;
            bucket.sum = 0;
            bucket.count = 0;
            bucket.slowCount = 0;
            bucket.failedCount = 0;
            bucket.droppedCount = 0;
        } while (remain > 0);

        return bucket;
    }
}
