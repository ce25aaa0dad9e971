/*
 * Immutable duration packed into one long. The lowest bit of rawValue gives the unit (0
 * nanoseconds, 1 milliseconds), and the rest, read with an arithmetic shift, is the signed count.
 * Two raw values stand for positive and negative infinity. Static helpers add across the two
 * ranges, convert to any unit and format fractions, while compareTo and toString decode the
 * packing first.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Duration2 implements Comparable {
   public static final int FLAGS;
   public static final long INFINITE;
   public static final long NEG_INFINITE;
   /**
    * Packed value; equals and hashCode read it as is, without decoding.
    */
   public final long rawValue;

   static {
      FLAGS = 0;
      new Companion(null);
      int assertionsEnabled = DurationAssertions.ENABLED;
      INFINITE = Durations.ofMillis(4611686018427387903L);
      NEG_INFINITE = Durations.ofMillis(-4611686018427387903L);
   }

   private Duration2(long rawValue) {
      this.rawValue = rawValue;
   }

   /**
    * Adds nanoseconds to milliseconds by splitting the nanoseconds into whole milliseconds plus a
    * remainder. If the millisecond sum is inside the checked range, the total is re-encoded in
    * nanoseconds: thisMillis 5 and otherNanos 2_500_000 give 7_500_000 ns, raw 15_000_000. Outside
    * that range the sum is clamped to ±4611686018427387903 ms, the amounts the infinities are
    * built from, and kept in milliseconds without the remainder.
    */
   public static final long addValuesMixedRanges(long thisMillis, long otherNanos) {
      long nanosPerMilli = 1000000;
      long otherMillis = otherNanos / nanosPerMilli;
      long resultMillis = thisMillis + otherMillis;
      if (-4611686018426L <= resultMillis && resultMillis < 4611686018427L) {
         int assertionsEnabled = DurationAssertions.ENABLED;
         // Shift binds looser than +, so the whole nanosecond sum is shifted, leaving the low bit
         // 0 for nanoseconds.
         return resultMillis * nanosPerMilli + (otherNanos - otherMillis * nanosPerMilli) << 1;
      }
      return Durations.ofMillis(RangeUtils.coerceIn(resultMillis, -4611686018427387903L, 4611686018427387903L));
   }

   /**
    * Appends whole, then, only for a non-zero fractional, a dot and the fraction from
    * StringPadding.padStart with trailing zeros cut. One or two kept digits stay as is, and longer
    * runs are extended to a multiple of three. Example: fractional 123_450_000, size 9, gives last
    * non-zero index 4 and length (4+3)/3*3 = 6, so "123450".
    */
   public static final void appendFraction(StringBuilder builder, int whole, int fractional, int fractionalSize, String unit) {
      builder.append(whole);
      if (fractional != 0) {
         builder.append('.');
         String fracString = StringPadding.padStart(fractionalSize, String.valueOf(fractional));
         int length = fracString.length();
         int lastNonZero = -1;
         int index = length - 1;
         // find the last digit that is not a trailing zero
         if (index >= 0) {
            // Scans back from the end for the last non-'0' character; lastNonZero stays -1 only if
            // every character is '0'.
            while (true) {
               int previous = index - 1;
               if (fracString.charAt(index) != '0') {
                  lastNonZero = index;
                  break;
               }
               if (previous < 0) {
                  break;
               }
               index = previous;
            }
         }
         int endIndex = lastNonZero + 1;
         if (endIndex < 3) {
            builder.append(fracString, 0, endIndex);
         } else {
            builder.append(fracString, 0, (lastNonZero + 3) / 3 * 3);
         }
      }
      builder.append(unit);
   }

   public static final boolean isInfinite(long value) {
      return value == INFINITE || value == NEG_INFINITE;
   }

   /**
    * Infinities saturate to Long.MAX_VALUE and Long.MIN_VALUE. Any other value is shifted to its
    * count and converted from its stored unit; raw 15_000_000 (bit 0) becomes 7_500_000
    * nanoseconds before conversion.
    */
   public static final long toLong(long value, DurationUnit unit) {
      Intrinsics.checkNotNullParameter(unit, "unit");
      if (value == INFINITE) {
         return Long.MAX_VALUE;
      }
      if (value == NEG_INFINITE) {
         return Long.MIN_VALUE;
      }
      long shifted = value >> 1;
      // the lowest bit tells whether the value is stored in milliseconds or nanoseconds
      DurationUnit sourceUnit;
      if (((int) value & 1) == 0) {
         sourceUnit = DurationUnit.NANOSECONDS;
      } else {
         sourceUnit = DurationUnit.MILLISECONDS;
      }
      Intrinsics.checkNotNullParameter(sourceUnit, "sourceUnit");
      return unit.timeUnit.convert(shifted, sourceUnit.timeUnit);
   }

   /**
    * When the values share a sign but differ in unit bit, the millisecond-coded one is ranked
    * farther from zero: larger if non-negative, smaller if negative. Otherwise the raw longs are
    * compared directly, which keeps order because the packing preserves sign and, within one unit,
    * magnitude.
    */
   @Override
   public final int compareTo(Object other) {
      long otherValue = ((Duration2) other).rawValue;
      long value = this.rawValue;
      long mixed = value ^ otherValue;
      if (mixed >= 0L && ((int) mixed & 1) != 0) {
         int diff = ((int) value & 1) - ((int) otherValue & 1);
         return value < 0L ? -diff : diff;
      }
      if (value < otherValue) {
         return -1;
      }
      if (value == otherValue) {
         return 0;
      }
      return 1;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof Duration2) {
         long otherValue = ((Duration2) other).rawValue;
         if (this.rawValue == otherValue) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      return Long.hashCode(rawValue);
   }

   @Override
   public final String toString() {
      // Zero and the infinities have fixed texts; other values print as up to four space-separated
      // parts, so 90 minutes gives "1h 30m".
      long value = this.rawValue;
      if (value == 0L) {
         return "0s";
      }
      if (value == INFINITE) {
         return "Infinity";
      }
      if (value == NEG_INFINITE) {
         return "-Infinity";
      }
      boolean negative = value < 0L;
      StringBuilder builder = new StringBuilder();
      if (negative) {
         builder.append('-');
      }
      // Example: raw -15_000_000 has bit 0 and count -7_500_000, giving 0 + (7_500_000 << 1) =
      // 15_000_000.
      if (value < 0L) {
         // absolute value, keeping the unit bit
         value = ((int) value & 1) + (-(value >> 1) << 1);
         int assertionsEnabled = DurationAssertions.ENABLED;
      }
      long days = toLong(value, DurationUnit.DAYS);
      int hours = isInfinite(value) ? 0 : (int) (toLong(value, DurationUnit.HOURS) % 24);
      int minutes = isInfinite(value) ? 0 : (int) (toLong(value, DurationUnit.MINUTES) % 60);
      int seconds = isInfinite(value) ? 0 : (int) (toLong(value, DurationUnit.SECONDS) % 60);
      int nanoseconds;
      if (isInfinite(value)) {
         nanoseconds = 0;
      } else if (((int) value & 1) == 1) {
         nanoseconds = (int) ((value >> 1) % 1000 * 1000000);
      } else {
         nanoseconds = (int) ((value >> 1) % 1000000000);
      }
      boolean hasDays = days != 0L;
      boolean hasHours = hours != 0;
      boolean hasMinutes = minutes != 0;
      boolean hasSeconds = seconds != 0 || nanoseconds != 0;
      int components;
      if (hasDays) {
         builder.append(days);
         builder.append('d');
         components = 1;
      } else {
         components = 0;
      }
      // Zero hours still print between days and a later part, and zero minutes between days or
      // hours and seconds: one day and five seconds reads "1d 0h 0m 5s".
      if (hasHours || hasDays && (hasMinutes || hasSeconds)) {
         int next = components + 1;
         if (components > 0) {
            builder.append(' ');
         }
         builder.append(hours);
         builder.append('h');
         components = next;
      }
      if (hasMinutes || hasSeconds && (hasHours || hasDays)) {
         int next = components + 1;
         if (components > 0) {
            builder.append(' ');
         }
         builder.append(minutes);
         builder.append('m');
         components = next;
      }
      if (hasSeconds) {
         int next = components + 1;
         if (components > 0) {
            builder.append(' ');
         }
         // A sub-second value with no larger part switches to ms, us or ns, so 1_500_000 ns prints
         // "1.5ms".
         if (seconds == 0 && !hasDays && !hasHours && !hasMinutes) {
            if (nanoseconds >= 1000000) {
               appendFraction(builder, nanoseconds / 1000000, nanoseconds % 1000000, 6, "ms");
            } else if (nanoseconds >= 1000) {
               appendFraction(builder, nanoseconds / 1000, nanoseconds % 1000, 3, "us");
            } else {
               builder.append(nanoseconds);
               builder.append("ns");
            }
         } else {
            appendFraction(builder, seconds, nanoseconds, 9, "s");
         }
         components = next;
      }
      // A negative value with several parts is wrapped after the sign, as "-(1h 30m)".
      if (negative && components > 1) {
         builder.insert(1, '(').append(')');
      }
      return builder.toString();
   }

   public static final class Companion {
      public Companion(ConstructorMarker marker) {
         this();
      }

      private Companion() {
      }
   }
}
