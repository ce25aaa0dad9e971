package unnamed;

/**
 * The extent of a scheduled antivirus scan; value is the stored and configured text.
 */
public enum ScanType {
    Quick("quick"),
    Custom("custom"),
    Full("full");

    public final String value;

    ScanType(String value) {
        this.value = value;
    }
}
