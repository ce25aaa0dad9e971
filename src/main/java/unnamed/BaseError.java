/*
 * Common base for error values that keeps a message, a numeric code and an optional cause. Each
 * instance is stamped with its creation time in the system default zone.
 */
package unnamed;

import java.time.ZonedDateTime;

public abstract class BaseError implements ErrorInfo {
    public final String message;
    public final int code;
    public final ZonedDateTime timestamp;
    public final Throwable cause;

    public BaseError(String message, int code, Throwable cause) {
        this.message = message;
        this.code = code;
        ZonedDateTime time = ZonedDateTime.now();
        this.timestamp = time;
        this.cause = cause;
    }
}
