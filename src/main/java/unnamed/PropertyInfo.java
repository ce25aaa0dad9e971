/*
 * A property description that also reports whether the property is a constant or lateinit.
 */
package unnamed;

public interface PropertyInfo extends PropertyBase {
    boolean isConst();

    boolean isLateinit();
}
