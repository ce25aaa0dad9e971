/*
 * Holds aggregated counts and durations in two arrays and exposes fixed slots: counts 0 to 3 and
 * duration 0.
 */
package unnamed;

import java.util.Arrays;

public class PackedAggregation implements Aggregation {
    public final long[] durations;
    public final int[] counts;

    @Override
    public final int getCount1() {
        return counts[1];
    }

    @Override
    public final int getCount0() {
        return counts[0];
    }

    @Override
    public final int getCount3() {
        return counts[3];
    }

    @Override
    public final long getDuration0() {
        return durations[0];
    }

    @Override
    public final int getCount2() {
        return counts[2];
    }

    @Override
    public final String toString() {
        return StringUtils2.concatFiveStrings("PackedAggregation{durations=", Arrays.toString(durations), ", counts=", Arrays.toString(counts), "}");
    }

    /**
     * Keeps the given arrays as they are, without copying them or checking their length. An array
     * that is too short makes the matching getter throw.
     */
    public PackedAggregation(long[] durations, int[] counts) {
        this.durations = durations;
        this.counts = counts;
    }

    public PackedAggregation() {
        // With these default sizes, counts 4 to 7 and duration 1 are never read by these getters.
        durations = new long[2];
        counts = new int[8];
    }
}
