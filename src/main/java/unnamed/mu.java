/*
 * Encodes a duration as a long shifted left one bit, with the low bit marking the unit: 0 for
 * nanoseconds and 1 for milliseconds.
 */
package unnamed;

public abstract class mu {
    /**
     * For example, 5 milliseconds gives (5 << 1) + 1 = 11.
     */
    public static final long a(long value) {
        int rawValue = ku.f;
        int maxMillis = lu.a;
        return (value << 1) + 1L;
    }

    public static final long b(int value, nu unit) {
        // An int count of seconds or smaller units always fits in nanoseconds, so no range check
        // is needed. For example, 3 seconds gives 3000000000 << 1.
        if (unit.compareTo(nu.SECONDS) <= 0) {
            long nanos = ou.a(value, unit, nu.NANOSECONDS);
            int rawValue = ku.f;
            int maxMillis = lu.a;
            return nanos << 1;
        } else {
            return c(value, unit);
        }
    }

    public static final long c(long value, nu unit) {
        nu nanos = nu.NANOSECONDS;
        long maxNanos = ou.a(4611686018426999999L, nanos, unit);
        // Values whose nanosecond form would pass the limit are stored as milliseconds instead.
        // The clamp keeps the shifted value inside long range.
        if (-maxNanos <= value && value <= maxNanos) {
            long nanosValue = ou.a(value, unit, nanos);
            int rawValue = ku.f;
            int maxMillis = lu.a;
            return nanosValue << 1;
        } else {
            nu millis = nu.MILLISECONDS;
            long millisValue = millis.b.convert(value, unit.b);
            long clamped = jy0.d(millisValue, -4611686018427387903L, 4611686018427387903L);
            return a(clamped);
        }
    }
}
