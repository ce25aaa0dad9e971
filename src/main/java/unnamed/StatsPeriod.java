package unnamed;

/**
 * The span of a block statistics bucket, in days.
 */
public enum StatsPeriod {
    DAYLY(1),
    WEEKLY(7),
    MONTHLY(28);

    public final int days;

    StatsPeriod(int days) {
        this.days = days;
    }
}
