/*
 * Parses runs of decimal or hex digit characters by packing four UTF-16 chars into one long, 16
 * bits per char with the first char in the lowest bits, and checking every lane at once with bit
 * arithmetic. The char-array and String entry points pack the chars and hand the words to the
 * word-level parsers, which return -1 when any lane is rejected. parseDecimal and isDigit handle
 * arbitrary lengths one char at a time.
 */
package unnamed;

public class DigitParser
{
    /**
     * Reads chars[offset] through chars[offset + 3], so the array needs four chars from offset or
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public static int parseFourDigits(char[] chars, int offset) {
        return parseFourDigitWord(chars[offset] | (long) chars[offset + 1] << 16 | (long) chars[offset + 2] << 32 | (long) chars[offset + 3] << 48);
    }

    /**
     * The offset comes before the string; the first four chars form the first word and so supply
     * the high-order digits in parseEightDigitWords.
     */
    public static int parseEightDigits(int offset, String str) {
        return parseEightDigitWords(str.charAt(offset) | (long) str.charAt(offset + 1) << 16 | (long) str.charAt(offset + 2) << 32 | (long) str.charAt(offset + 3) << 48, str.charAt(offset + 4) | (long) str.charAt(offset + 5) << 16 | (long) str.charAt(offset + 6) << 32 | (long) str.charAt(offset + 7) << 48);
    }

    public static int parseFourDigitWord(long word2)
    {
        // Subtracting one per-lane constant and adding the other keep every lane within its low 7
        // bits only for accepted chars; any bit outside those bits means some lane failed, giving
        // -1.
        long v = word2 - 13511005043687472L;
        if (((word2 + 19703549022044230L | v) & ~0x7f007f007f007fL) != 0L) {
            return -1;
        }
        v *= 281475406208040961L;
        // The multiply folds the four lanes together so the parsed number lands in the top 16
        // bits.
        int digits = (int)(v >>> 48);
        return digits;
    }

    /**
     * True only when both packed words equal the same constant the parsers subtract from each
     * lane.
     */
    public static boolean isEightZeros(char[] chars, int index) {
        long c = chars[index] | (long) chars[index + 1] << 16 | (long) chars[index + 2] << 32 | (long) chars[index + 3] << 48;
        long c2 = chars[index + 4] | (long) chars[index + 5] << 16 | (long) chars[index + 6] << 32 | (long) chars[index + 7] << 48;
        return c == 13511005043687472L && c2 == 13511005043687472L;
    }

    // Converts eight hex digit characters, packed as UTF-16 code units in two words, into their value.
    public static long combineDigitWords(long v, long v2)
    {
        // Each lane must fit in 8 bits; any char above that range rejects the whole input with -1.
        if (((v | v2) & ~0xff00ff00ff00ffL) != 0L) {
            return -1L;
        }
        // The multiplies and shifts compact the eight 8-bit values into one long, one byte per
        // char, before the range checks.
        long p = v * 65792L;
        long p2 = 65792L * v2;
        long word = (p2 & 0xffff0000L) >>> 16
                | ((p & 0xffff0000L) << 16 | p & ~0xffffffffffffL | (~0xffffffffffffL & p2) >>> 32);
        long sum = 5063812098665367110L + word;
        long letterBits = sum & 0x8080808080808080L;
        long lower = word | 0x2020202020202020L;
        long l3 = lower - 3472328296227680304L;
        // The byte-wise sums and differences flag any byte outside the accepted character ranges;
        // a mismatch between the two sides rejects the input.
        if (((word - 3472328296227680304L | sum) & 0x8080808080808080L)
                != (lower - -2242545357980376863L & 0x8080808080808080L & lower - 7451037802321897319L)) {
            return -1L;
        }
        // letterMask is 0xff in each byte classified as a letter, so letters and digits take
        // different subtraction paths to their nibble value before the final shifts pack the eight
        // nibbles into the low 32 bits.
        long letterMask = (letterBits >>> 7) * 255L;
        long nibbles = ~letterMask & l3 | l3 - (letterMask & 0x2727272727272727L);
        long packed = (nibbles | nibbles >>> 4) & 0xff00ff00ff00ffL;
        long result = packed | packed >>> 8;
        return result & 0xffffL | result >>> 16 & 0xffff0000L;
    }

    public static boolean isEightDigits(char[] chars, int index) {
        long c = chars[index] | (long) chars[index + 1] << 16 | (long) chars[index + 2] << 32 | (long) chars[index + 3] << 48;
        long c2 = chars[index + 4] | (long) chars[index + 5] << 16 | (long) chars[index + 6] << 32 | (long) chars[index + 7] << 48;
        // Same lane check as parseEightDigitWords, without computing the value.
        return ((c + 19703549022044230L | c - 13511005043687472L | c2 + 19703549022044230L | c2 - 13511005043687472L) & ~0x7f007f007f007fL) == 0L;
    }

    public static int parseEightDigitWords(long v, long v2)
    {
        long high = v - 13511005043687472L;
        long low = v2 - 13511005043687472L;
        if (((v + 19703549022044230L | high | v2 + 19703549022044230L | low) & ~0x7f007f007f007fL) != 0L) {
            return -1;
        }
        high *= 281475406208040961L;
        low *= 281475406208040961L;
        // The first word's four digits are scaled by 10000 and the second word's are added.
        return (int)(high >>> 48) * 10000 + (int)(low >>> 48);
    }

    /**
     * Parses str from i up to end, exclusive; an empty range returns 0, and any non-digit makes
     * the result -1 only after the whole range is scanned. For example "123" accumulates 1, 12,
     * 123, while "12a" gives -1.
     */
    public static int parseDecimal(String str, int i, int end)
    {
        int value = 0;
        boolean allDigits = true;

        while (i < end) {
            final char input = str.charAt(i);
            allDigits &= isDigit(input);
            value = value * 10 + (input - '0');
            i++;
        }

        if (allDigits)
            return value;
        else
            return -1;
    }

    public static boolean isDigit(char value)
    {
        // char subtraction wraps below '0' to a large unsigned value, so this single comparison
        // accepts only '0' through '9'.
        return (char)(value - '0') <= 9;
    }
}
