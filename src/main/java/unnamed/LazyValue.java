/*
 * A value that may be computed on demand, with a check for whether that has happened yet.
 */
package unnamed;

public interface LazyValue {
    Object getValue();

    boolean isInitialized();
}
