/*
 * Holds one instance, created at class load and reachable only through INSTANCE, because the
 * constructor is private.
 */
package unnamed;

public final class SharedInstance {
    private SharedInstance() {}

    public static final SharedInstance INSTANCE = new SharedInstance();
}
