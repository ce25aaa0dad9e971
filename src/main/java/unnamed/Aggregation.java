package unnamed;

/**
 * A sliding window's totals: slow, slow failed, failed and all calls (counts 0 to 3) and their
 * duration in milliseconds.
 */
public interface Aggregation {
    int getCount0();

    int getCount1();

    int getCount2();

    int getCount3();

    long getDuration0();
}
