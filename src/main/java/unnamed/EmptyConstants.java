/*
 * Holds a single shared constant, EMPTY, whose value is null.
 */
package unnamed;

public abstract class EmptyConstants {

    public static final Object EMPTY = null;
}
