package unnamed;

/**
 * What the antivirus does with a file found infected; value is the stored and configured text.
 */
public enum AlertKind {
    Alert("alert"),
    Quarantine("quarantine");

    public final String value;

    AlertKind(String value) {
        this.value = value;
    }
}
