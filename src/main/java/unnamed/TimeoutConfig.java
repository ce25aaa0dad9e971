/*
 * Immutable pair of connect and read timeout values; the shared DEFAULT uses 2000 for connect and
 * 4000 for read.
 */
package unnamed;

public class TimeoutConfig implements SerializableMarker {
    public static final TimeoutConfig DEFAULT = new TimeoutConfig(2000, 4000, 200);

    public final int connectTimeout;
    public final int readTimeout;

    public TimeoutConfig(int connectTimeout, int readTimeout, int attemptsPerChunk) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }
}
