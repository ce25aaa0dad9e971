/*
 * Builds a float from a sign, integer significand and exponent, or NaN when it cannot. decode
 * handles zero and range checks, then composeFloat scales by a power of ten; fromUnsignedScaled
 * scales by a power of two instead.
 */
package unnamed;

public class FloatMath {
    public static final float[] powersOfTen = {1f, 10f, 1e2f, 1e3f, 1e4f, 1e5f, 1e6f, 1e7f, 1e8f, 1e9f, 1e10f};

    private FloatMath() {}

    public static float decode(boolean negative, long significand, int exponent, boolean isBounded, int boundedExponent) {
        if (significand == 0) {
            return negative ? -0.0f : 0.0f;
        }
        if (isBounded) {
            if (-45 <= boundedExponent && boundedExponent <= 38) {
                float composeFloat = composeFloat(boundedExponent, negative, significand);
                // With isBounded the result is accepted only if significand + 1 rounds to the same
                // float, so trailing digits dropped from the significand cannot change it.
                float composeFloat2 = composeFloat(boundedExponent, negative, significand + 1);
                if (!Float.isNaN(composeFloat) && composeFloat2 == composeFloat) {
                    return composeFloat;
                }
            }
            return Float.NaN;
        }
        if (-45 <= exponent && exponent <= 38) {
            return composeFloat(exponent, negative, significand);
        }
        return Float.NaN;
    }

    // Returns ±significand·10^exponent as a float, or NaN when the result cannot be rounded reliably.
    public static float composeFloat(int exponent, boolean negative, long significand) {
        // The unsigned compare admits significands up to 2^24 - 1, which a float holds exactly,
        // and powers of ten up to 1e10 are exact too, so one multiply or divide rounds correctly:
        // 125 with exponent -2 gives 1.25.
        if (-10 <= exponent && exponent <= 10 && Long.compare(Long.MIN_VALUE ^ significand, -9223372036837998593L) <= 0) {
            float f = (float) significand;
            float[] powers = powersOfTen;
            if (exponent < 0) {
                f /= powers[-exponent];
            } else {
                f *= powers[exponent];
            }
            return negative ? -f : f;
        }
        // 217706 / 65536 approximates log2(10): exponent 3 gives (653118 >> 16) + 191 = 200.
        long binaryExponent = ((((long) exponent) * 217706) >> 16) + 191;
        int numberOfLeadingZeros = Long.numberOfLeadingZeros(significand);
        long shifted = significand << numberOfLeadingZeros;
        long tableValue = tx.a[exponent + 325];
        long e = wx.e(shifted, tableValue);
        long upperBit = e >>> 63;
        long upper = e >>> (38 + upperBit);
        int shift = numberOfLeadingZeros + ((int) (upperBit ^ 1));
        long lowBits = e & 274877906943L;
        // Low 38 bits of all ones, or of zero with the kept bits ending in binary 01, are too near
        // a rounding tie to decide, so those cases give NaN.
        if (lowBits != 274877906943L && (lowBits != 0 || (upper & 3) != 1)) {
            long rounded = (upper + 1) >>> 1;
            if (rounded >= 16777216) {
                shift--;
                rounded = 8388608;
            }
            // Clearing bit 23 drops the implicit leading one; biased exponents outside 1 to 254
            // are not normal floats, so they give NaN.
            long mantissaBits = rounded & -8388609;
            long biasedExponent = binaryExponent - shift;
            if (!(biasedExponent < 1 || biasedExponent > 254)) {
                return Float.intBitsToFloat((int) ((negative ? 0x80000000L : 0L) | mantissaBits | (biasedExponent << 23)));
            }
        }
        return Float.NaN;
    }

    public static float fromUnsignedScaled(boolean negative, long significand, int exponent, boolean isBounded, int boundedExponent) {
        if (isBounded) {
            exponent = boundedExponent;
        }
        // (exponent + 127) << 23 is exactly 2^exponent; a negative long is read as unsigned by
        // adding 2^64, e.g. significand 3 with exponent 2 gives 12.
        if (-126 <= exponent && exponent <= 127) {
            float f = (float) significand;
            if (significand < 0) {
                f += 1.8446744E19f;
            }
            float intBitsToFloat = Float.intBitsToFloat((exponent + 127) << 23) * f;
            return negative ? -intBitsToFloat : intBitsToFloat;
        }
        return Float.NaN;
    }
}
