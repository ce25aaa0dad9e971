package unnamed;

/**
 * How often the scheduled antivirus scan repeats; value is the stored and configured text.
 */
public enum ScanScheduleType {
    Daily("daily"),
    Weekly("weekly"),
    Monthly("monthly");

    public final String value;

    ScanScheduleType(String value) {
        this.value = value;
    }
}
