package unnamed;

import java.math.BigInteger;
import java.util.TreeMap;

/**
 * Utility class to convert character arrays to BigInteger in an efficient way.
 */
public class BigIntegerParser {

    private BigIntegerParser() {
        // non-instantiable
    }

    /**
     * Validates and converts the decimal digits in {@code str[off..end-1]}: a leading group of
     * {@code (end - off) % 8} digits, then chunks of 8 digits each.
     *
     * @throws NumberFormatException if a character is not a decimal digit
     */
    public static BigInteger parseDecimal(char[] str, int off, int end) {
        int len = end - off;
        // 3402/1024 ≈ 3.32 bits per decimal digit, rounded up by one; e.g. 16 digits give 54 bits.
        BigIntAccumulator result = new BigIntAccumulator((len * 3402L >>> 10) + 1);
        // len & 7 is len % 8, so the remaining digits split evenly into 8-digit chunks; e.g. 19
        // digits give 3 then two chunks.
        int partOff = off + (len & 7);
        int v = 0;
        boolean valid = true;
        for (int i = off; i < partOff; ++i) {
            char c = str[i];
            valid &= DigitParser.isDigit(c);
            v = v * 10 + c - '0';
        }
        if (!valid) {
            // Marks failure; the leading group alone never overflows since it has at most 7
            // digits.
            v = -1;
        }
        valid = valid && (v >= 0);
        result.setLeadingValue(v);
        // Processing chunks with 8 digits each
        for (int i = partOff; i < end; i += 8) {
            // Packs four UTF-16 chars per long so eight digits are checked and parsed together; a
            // negative result means a non-digit.
            long d1 = (long) str[i] | (long) str[i + 1] << 16 | (long) str[i + 2] << 32
                    | (long) str[i + 3] << 48;
            long d2 = (long) str[i + 4] | (long) str[i + 5] << 16 | (long) str[i + 6] << 32
                    | (long) str[i + 7] << 48;
            v = DigitParser.parseEightDigits(d1, d2);
            valid = valid && (v >= 0);
            result.appendChunk(v);
        }
        // Checks after all chunks so the loop has no early exit.
        if (!valid) {
            throw new NumberFormatException("illegal syntax");
        }
        return result.toBigInteger();
    }

    /**
     * Converts sequences longer than 400 digits by splitting them in two and combining the
     * halves with the multiplier that {@code m} holds for the length of the lower part.
     * Shorter sequences are parsed directly.
     */
    public static BigInteger parseDecimalRecursive(char[] str, int off, int end, TreeMap m) {
        int len = end - off;
        if (len <= 400) {
            return parseDecimal(str, off, end);
        }
        // The lower part takes ((len + 31) / 32) * 16 digits
        int mid = len + 31 >>> 5 << 4;
        BigInteger upper = parseDecimalRecursive(str, off, end - mid, m);
        BigInteger lower = parseDecimalRecursive(str, end - mid, end, m);
        // end - (end - mid) equals mid, the lower part's length.
        return lower.add(BigIntegerMath.multiply(upper, (BigInteger) m.get(end - (end - mid))));
    }

}
