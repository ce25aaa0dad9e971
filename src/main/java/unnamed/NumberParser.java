package unnamed;

/**
 * Parses a decimal or hexadecimal floating-point literal from a char range and hands the parsed
 * significand and exponents to a subclass, which builds the long result.
 */
public abstract class NumberParser extends ParserBase {

    public static int skipWhitespace(char[] chars, int i, int end) {
        // Every char at or below the space character counts as whitespace, so control characters
        // are skipped too.
        while (i < end && chars[i] <= ' ') {
            i++;
        }
        return i;
    }

    public final long parseNumber(char[] chars, int offset, int length) {
        int end = CharUtils.checkBounds(chars.length, offset, length);
        int index = skipWhitespace(chars, offset, end);
        // A range that is empty or all whitespace is rejected here, before any char is read.
        if (index == end) {
            throw new NumberFormatException("illegal syntax");
        }

        char ch = chars[index];
        boolean negative = ch == '-';
        if (negative || ch == '+') {
            // After a sign there must be another char; charAtOrZero returns zero past the end, and
            // that is rejected as a lone sign.
            ch = CharUtils.charAtOrZero(chars, ++index, end);
            if (ch == '\0') {
                throw new NumberFormatException("illegal syntax");
            }
        }
        // Digits, '.', '+' and '-' all sort below 'I', so only NaN or Infinity words can pass this
        // test; any other letter ends in the throw.
        if (ch >= 'I') {
            if (chars[index] == 'N' && index + 2 < end
                    && chars[index + 1] == 'a' && chars[index + 2] == 'N') {
                index = skipWhitespace(chars, index + 3, end);
                if (index == end) {
                    // NaN is accepted with either sign; the sign is not passed on.
                    return parseNaN();
                }
            } else if (index + 7 < end && chars[index] == 'I'
                    && chars[index + 1] == 'n' && chars[index + 2] == 'f'
                    && chars[index + 3] == 'i' && chars[index + 4] == 'n'
                    && chars[index + 5] == 'i' && chars[index + 6] == 't'
                    && chars[index + 7] == 'y') {
                index = skipWhitespace(chars, index + 8, end);
                if (index == end) {
                    return negative ?
                            parseNegativeInfinity() : parsePositiveInfinity();
                }
            }
            throw new NumberFormatException("illegal syntax");
        }

        boolean hasLeadingZero = ch == '0';
        int decimal = -1;
        long truncatedSignificand = 0L;
        if (hasLeadingZero) {
            int afterZero = index + 1;
            // Or-ing with 0x20 folds case, so both "0x" and "0X" start a hex literal.
            if ((CharUtils.charAtOrZero(chars, afterZero, end) | 0x20) == 'x') {
                // Hexadecimal number

                // Parse significand
                index += 2;
                int pos = index;
                long significand = 0L;
                char lastChar = '\0';
                boolean illegal = false;
                for (; pos < end; pos++) {
                    lastChar = chars[pos];
                    int x = CharUtils.hexDigitValue(lastChar);
                    if (x < 0) {
                        // -4 marks the decimal point
                        if (x == -4) {
                            // A second point marks the input illegal, but parsing goes on so the
                            // error is raised once, after the whole range is scanned.
                            illegal |= decimal >= 0;
                            // Consume eight hex digits at a time after the point
                            int blockPos;
                            // A block is only read while eight more chars fit before end; shorter
                            // tails fall back to the one-digit loop.
                            for (blockPos = pos; blockPos < end - 8; blockPos += 8) {
                                long firstFour = (long) chars[blockPos + 1] << 48 |
                                        (long) chars[blockPos + 2] << 32 |
                                        (long) chars[blockPos + 3] << 16 |
                                        chars[blockPos + 4];
                                long lastFour = (long) chars[blockPos + 5] << 48 |
                                        (long) chars[blockPos + 6] << 32 |
                                        (long) chars[blockPos + 7] << 16 |
                                        chars[blockPos + 8];

                                long eightDigits = NumberUtils.parseEightHexDigits(firstFour, lastFour);
                                if (eightDigits < 0) {
                                    break;
                                }

                                // Each block adds 32 bits, so high digits are lost once more than
                                // 16 hex digits are read; the re-parse below covers that case.
                                significand = (significand << 32) + eightDigits;
                            }
                            decimal = pos;
                            pos = blockPos;
                            continue;
                        }
                        break;
                    }
                    significand = x | significand << 4;
                }

                int digitCount;
                int exponent;
                if (decimal < 0) {
                    digitCount = pos - index;
                    decimal = pos;
                    exponent = 0;
                } else {
                    digitCount = pos - index - 1;
                    // Each hex digit after the point is worth four binary places. Clamping at 1024
                    // digits keeps the product from overflowing, for example "0x.1p0" gives
                    // exponent -4.
                    exponent = Math.min(decimal - pos + 1, 1024) * 4;
                }

                // Parse exponent
                boolean hasExponent = (lastChar | 0x20) == 'p';
                int expNumber;
                int expEnd;
                if (hasExponent) {
                    expEnd = pos + 1;
                    int expChar = CharUtils.charAtOrZero(chars, expEnd, end);
                    boolean minus = expChar == '-';
                    if (minus || expChar == '+') {
                        expEnd = pos + 2;
                        expChar = CharUtils.charAtOrZero(chars, expEnd, end);
                    }
                    char digit = (char) (expChar - '0');
                    illegal |= digit >= 10;
                    expNumber = 0;
                    do {
                        // Once the exponent reaches 1024 further digits are read but ignored, so a
                        // long exponent cannot overflow int.
                        if (expNumber < 1024) {
                            expNumber = expNumber * 10 + digit;
                        }
                        expEnd++;
                        lastChar = CharUtils.charAtOrZero(chars, expEnd, end);
                        digit = (char) (lastChar - '0');
                    } while (digit < 10);
                    if (minus) {
                        expNumber = -expNumber;
                    }
                    exponent += expNumber;
                } else {
                    expEnd = pos;
                    expNumber = 0;
                }
                // Or-ing with 0x22 maps 'f', 'F', 'd' and 'D' to 'f', so one type suffix may
                // follow the number.
                int trailing = skipWhitespace(chars, (lastChar | 0x22) == 'f' ? expEnd + 1 : expEnd, end);

                if (illegal || trailing < end || digitCount == 0 || !hasExponent) {
                    throw new NumberFormatException("illegal syntax");
                }

                int skipped;
                boolean truncated;
                // At most 16 hex digits fit in 64 bits. Past that the digits are read again, only
                // up to the limit, and the flag tells the subclass that digits were dropped.
                if (digitCount > 16) {
                    // Too many digits: re-parse up to the truncation limit
                    skipped = 0;
                    for (; index < pos; index++) {
                        int x = CharUtils.hexDigitValue(chars[index]);
                        if (x >= 0) {
                            // Unsigned comparison: stop once the value reaches 10^18
                            if (Long.compare(truncatedSignificand ^ Long.MIN_VALUE, -8223372036854775808L) >= 0) {
                                break;
                            }
                            truncatedSignificand = truncatedSignificand << 4 | x;
                        } else {
                            skipped++;
                        }
                    }
                    significand = truncatedSignificand;
                    truncated = index < pos;
                } else {
                    index = trailing;
                    skipped = 0;
                    truncated = false;
                }

                // The last argument is the binary exponent of the truncated significand: four bits
                // per dropped digit, points fixed by skipped, plus the written exponent.
                return toHexadecimal(chars, offset, end, negative, significand, exponent, truncated,
                        (decimal - index + skipped) * 4 + expNumber);
            }
            // A leading zero that is not "0x" is read as the decimal digit zero.
            index = afterZero;
        }

        // Decimal number

        // Parse significand
        int endOfShortSignificand = Math.min(end - 4, 0x4000_0000);
        int pos = index;
        long significand = 0L;
        char lastChar = '\0';
        boolean illegal = false;
        for (; pos < end; pos++) {
            lastChar = chars[pos];
            char x = (char) (lastChar - '0');
            if (x >= 10) {
                if (lastChar == '.') {
                    illegal |= decimal >= 0;
                    // Consume four digits at a time after the point
                    int blockPos;
                    for (blockPos = pos; blockPos < endOfShortSignificand; blockPos += 4) {
                        int fourDigits = NumberUtils.parseFourDigits(chars, blockPos + 1);
                        if (fourDigits < 0) {
                            break;
                        }

                        // Each block shifts in four decimal places; more than 19 digits can
                        // overflow, and that case is handled by the re-parse below.
                        significand = significand * 10_000L + fourDigits;
                    }
                    decimal = pos;
                    pos = blockPos;
                    continue;
                }
                break;
            }
            significand = significand * 10L + x;
        }

        int digitCount;
        int exponent;
        if (decimal < 0) {
            digitCount = pos - index;
            decimal = pos;
            exponent = 0;
        } else {
            digitCount = pos - index - 1;
            // Each digit after the point lowers the exponent by one, e.g. "12.34" gives
            // significand 1234 and exponent -2.
            exponent = decimal - pos + 1;
        }

        // Parse exponent
        int expNumber;
        int expEnd;
        if ((lastChar | 0x20) == 'e') {
            expEnd = pos + 1;
            int expChar = CharUtils.charAtOrZero(chars, expEnd, end);
            boolean minus = expChar == '-';
            if (minus || expChar == '+') {
                expEnd = pos + 2;
                expChar = CharUtils.charAtOrZero(chars, expEnd, end);
            }
            char digit = (char) (expChar - '0');
            illegal |= digit >= 10;
            expNumber = 0;
            do {
                if (expNumber < 1024) {
                    expNumber = expNumber * 10 + digit;
                }
                expEnd++;
                lastChar = CharUtils.charAtOrZero(chars, expEnd, end);
                digit = (char) (lastChar - '0');
            } while (digit < 10);
            if (minus) {
                expNumber = -expNumber;
            }
            exponent += expNumber;
        } else {
            expEnd = pos;
            expNumber = 0;
        }
        int trailing = skipWhitespace(chars, (lastChar | 0x22) == 'f' ? expEnd + 1 : expEnd, end);

        // A lone leading zero such as "0" or "0." counts as a digit even when digitCount is 0.
        if (illegal || trailing < end || !hasLeadingZero && digitCount == 0) {
            throw new NumberFormatException("illegal syntax");
        }

        int truncatedExponent;
        boolean truncated;
        // More than 19 decimal digits may overflow a long, so the significand is rebuilt from at
        // most the digits before the 10^18 limit.
        if (digitCount > 19) {
            // Too many digits: re-parse up to the truncation limit
            int skipped = 0;
            for (; index < pos; index++) {
                char digitChar = chars[index];
                if (digitChar == '.') {
                    skipped++;
                } else {
                    // Unsigned comparison: stop once the value reaches 10^18
                    if (Long.compare(truncatedSignificand ^ Long.MIN_VALUE, -8223372036854775808L) >= 0) {
                        break;
                    }
                    truncatedSignificand = truncatedSignificand * 10L + digitChar - 48L;
                }
            }
            // The exponent counts the digits that were not read, with the point fixed by skipped,
            // plus the written exponent.
            truncatedExponent = decimal - index + skipped + expNumber;
            truncated = index < pos;
        } else {
            truncatedSignificand = significand;
            truncated = false;
            truncatedExponent = 0;
        }

        return toDecimal(chars, offset, end, negative, truncatedSignificand, exponent, truncated,
                truncatedExponent);
    }


    public abstract long parseNaN();

    public abstract long parseNegativeInfinity();

    public abstract long parsePositiveInfinity();

    /**
     * Receives the significand n, the binary exponent e2, and e, the exponent used when n was
     * truncated.
     */
    public abstract long toHexadecimal(char[] chars, int offset, int end, boolean negative,
                                       long n, int e2, boolean truncated, int e);

    /**
     * Receives the significand n, the decimal exponent e10, and e, the exponent used when n was
     * truncated; e is 0 when nothing was truncated.
     */
    public abstract long toDecimal(char[] chars, int offset, int end, boolean negative,
                                   long n, int e10, boolean truncated, int e);

}
