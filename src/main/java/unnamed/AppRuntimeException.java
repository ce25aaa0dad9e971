/*
 * Unchecked exception type for the app that only passes its message and cause to
 * RuntimeException's matching constructors.
 */
package unnamed;

public final class AppRuntimeException extends RuntimeException {
    public AppRuntimeException() {
    }

    public AppRuntimeException(String s) {
        super(s);
    }

    public AppRuntimeException(String s, Throwable e) {
        super(s, e);
    }

    public AppRuntimeException(Throwable e) {
        super(e);
    }
}
