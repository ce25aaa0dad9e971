package unnamed;

import io.github.resilience4j.core.metrics.Metrics;

/**
 * A sliding window of call outcomes: enqueue records a call's latency in nanoseconds.
 */
public interface TimedQueue {
    Snapshot snapshot();

    Snapshot enqueue(long latency, Metrics.Outcome outcome);
}
