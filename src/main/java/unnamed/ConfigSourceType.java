/*
 * Enumerates the kinds of configuration source, each carrying a lowercase string form in its value
 * field.
 */
package unnamed;

public enum ConfigSourceType {
    UNKNOWN("unknown"),
    INTERNAL("internal"),
    USER("user"),
    CORPORATE("corporate"),
    FORTISASE("fortisase"),
    MDM("mdm");

    public final String value;

    ConfigSourceType(String value) {
        this.value = value;
    }
}
