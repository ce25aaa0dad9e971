/*
 * Unchecked exception whose message names the breaker and the recorded failure.
 */
package unnamed;

public class CircuitBreakerException extends RuntimeException {
    public final transient Object failure;

    public CircuitBreakerException(String callerName, Object failure) {
        // failure must be non-null because toString is called on it while the message is built.
        super(StringUtils2.concatFiveStrings("CircuitBreaker '", callerName, "' has recorded '", failure.toString(), "' as a failure"));
        this.failure = failure;
    }
}
