/*
 * Circuit-breaker event for an error that was recorded and then ignored. It keeps the cause and
 * the elapsed duration, and reports IGNORED_ERROR as its type.
 */
package unnamed;

import java.time.Duration;

public class IgnoredErrorEvent extends CircuitEvent {

    public final Throwable cause;
    public final Duration duration;

    public IgnoredErrorEvent(String circuitName, Duration duration, Throwable cause) {
        super(circuitName);
        this.duration = duration;
        this.cause = cause;
    }

    @Override
    public final EventKind getType() {
        return EventKind.IGNORED_ERROR;
    }

    @Override
    public final String toString() {
        // cause is dereferenced directly, so it must be non-null when toString runs.
        String msg = cause.toString();
        long ms = this.duration.toMillis();
        return this.eventName + ": CircuitBreaker '" + this.circuitName + "' recorded an error which has been ignored: '" + msg + "'. Elapsed time: " + ms + " ms";
    }
}
