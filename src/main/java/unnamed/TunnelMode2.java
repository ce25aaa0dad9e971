/*
 * Tunnel modes, each paired with a fixed label string held in a public final field.
 */
package unnamed;

public enum TunnelMode2 {
    UNKNOWN("unknown"),
    LOCAL(""),
    FORTISASE("CloudVPN");

    public final String label;

    TunnelMode2(String label) {
        this.label = label;
    }
}
