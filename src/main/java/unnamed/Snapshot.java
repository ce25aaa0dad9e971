package unnamed;

/**
 * A sliding window's totals at one moment, copied from its aggregation.
 */
public class Snapshot {
    public final long totalDurationMillis;
    public final int slowCalls;
    public final int slowFailedCalls;
    public final int failedCalls;
    public final int calls;

    public Snapshot(Aggregation aggregation) {
        this.totalDurationMillis = aggregation.getDuration0();
        this.slowCalls = aggregation.getCount0();
        this.slowFailedCalls = aggregation.getCount1();
        this.failedCalls = aggregation.getCount2();
        this.calls = aggregation.getCount3();
    }
}
