/*
 * Retry failure that also records how long to wait before the next attempt, stored as a Duration
 * built from milliseconds.
 */
package unnamed;

import java.time.Duration;

public class RetryAttemptException extends RetryBaseException {

	public final Duration duration;

	public RetryAttemptException(String operation, int attempts, Throwable cause, long waitDurationMillis) {

		super(operation, attempts, cause);
		this.duration = Duration.ofMillis(waitDurationMillis);
	}

	@Override
	public final String toString() {

		// Duration prints in ISO-8601 form, for example PT1.5S for 1500 ms.
		return String.format("%s: Retry '%s', waiting %s until attempt '%d'. Last attempt failed with exception '%s'.",
			this.prefix, this.retryCount, this.duration, this.attempt, this.cause);
	}
}
