/*
 * Holds one shared StringValue, created when the class is first initialized.
 */
package unnamed;

public final class InstanceHolder {
    public static final StringValue DEFAULT = new StringValue();
}
