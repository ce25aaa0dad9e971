package unnamed;

/**
 * How the sandbox is reached; value is the stored and configured text.
 */
public enum ConnectionType {
    Appliance("appliance"),
    Cloud("cloud");

    public static final Companion companion = new Companion();

    public final String value;

    ConnectionType(String value) {
        this.value = value;
    }

    public static final class Companion {
    }
}
