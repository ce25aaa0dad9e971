package unnamed;

/**
 * Retry error whose text reports that the retry gave up after a failed attempt, with the attempt
 * count and the last exception.
 */
public class RetryFailedException extends RetryException {
    public RetryFailedException(String str, int i, Throwable th) {
        super(str, i, th);
    }

    @Override
    public final String toString() {
        // For example, attempts 3 appears as "Number of retry attempts: '3'".
        return String.format("%s: Retry '%s' recorded a failed retry attempt. Number of retry attempts: '%d'. Giving up. Last exception was: '%s'.", className, retryName, attempts, lastException);
    }
}
