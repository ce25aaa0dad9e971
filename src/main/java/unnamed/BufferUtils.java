/*
 * Byte-level helpers for a segmented buffer: a hex digit table, a digit-count limit table,
 * multi-segment byte comparison, line reading and trie-based option selection. Segments form a
 * ring linked through next, and the methods move through it by pos and limit.
 */
package unnamed;

public abstract class BufferUtils {
    /**
     * Index n holds the largest value with n decimal digits, for example index 3 holds 999; index
     * 0 holds -1 and index 19 holds Long.MAX_VALUE.
     */
    public static final long[] MAX_VALUE_BY_DIGITS;
    public static final byte[] HEX_DIGIT_BYTES;

    static {
        byte[] bytes = "0123456789abcdef".getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        HEX_DIGIT_BYTES = bytes;
        MAX_VALUE_BY_DIGITS = new long[]{-1, 9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999, 9999999999L, 99999999999L, 999999999999L, 9999999999999L, 99999999999999L, 999999999999999L, 9999999999999999L, 99999999999999999L, 999999999999999999L, Long.MAX_VALUE};
    }

    /**
     * Compares bytes[1] through bytes[i2 - 1] against the buffer starting at position i of
     * segment; bytes[0] is never checked here. When i reaches a segment's limit the walk jumps to
     * pos of the next segment, and if the data runs out checkNotNull throws.
     */
    public static final boolean rangeEquals(Segment segment, int i, byte[] bytes, int i2) {
        int i3;
        byte[] bArr;
        int limit = segment.limit;
        byte[] bArr2 = segment.data;
        for (int i4 = 1; i4 < i2; i4++) {
            if (i == limit) {
                Segment segment2 = segment.next;
                Intrinsics.checkNotNull(segment2);
                segment = segment2;
                i3 = segment.pos;
                limit = segment.limit;
                bArr = segment.data;
            } else {
                bArr = bArr2;
                i3 = i;
            }
            if (bArr[i3] != bytes[i4]) {
                return false;
            }
            i = i3 + 1;
            bArr2 = bArr;
        }
        return true;
    }

    /**
     * j is the index of the line's newline. If the byte before it is 13 (carriage return) the CR
     * is dropped too: for "ab\r\n" with j = 3, "ab" is read and 2 bytes skipped; for "ab\n" with j
     * = 2, "ab" is read and 1 byte skipped.
     */
    public static final String readUtf8Line(Buffer buffer, long j) {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        if (j > 0 && buffer.getByte(j - 1) == 13) {
            long j2 = j - 1;
            String readString = buffer.readString(j2, Charsets.UTF_8);
            buffer.skip(2L);
            return readString;
        }
        String readString2 = buffer.readString(j, Charsets.UTF_8);
        buffer.skip(1L);
        return readString2;
    }

    /**
     * Walks the options trie over the buffer's bytes and returns the index of the longest matching
     * option, or -1 if none matches. With z set, it returns -2 whenever the buffer ends before the
     * trie reaches a decision, even if a shorter option has matched.
     */
    public static final int select(Buffer buffer, Options options, boolean z) {
        int i;
        int i3;
        int i4;
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        Intrinsics.checkNotNullParameter(options, "options");
        Segment segment = buffer.head;
        if (segment == null) {
            return z ? -2 : -1;
        }
        byte[] bArr2 = segment.data;
        int i5 = segment.pos;
        int i6 = segment.limit;
        // Each trie node starts with two ints: a byte count (negative for a scan node, positive
        // for a select node) and the option matched at this point, or -1.
        int[] iArr = options.trie;
        Segment segment2 = segment;
        int i7 = 0;
        // i8 remembers the last option that matched as a prefix; it is returned when a later byte
        // fails.
        int i8 = -1;
        navigate:
        while (true) {
            int i9 = i7 + 1;
            int i10 = iArr[i7];
            int i11 = i9 + 1;
            int i12 = iArr[i9];
            if (i12 != -1) {
                i8 = i12;
            }
            // segment2 is set to null once the ring wraps back to the head, meaning every buffered
            // byte was consumed.
            if (segment2 == null) {
                break;
            }
            if (i10 < 0) {
                // scan node: every following byte of the trie must match in turn
                int i13 = i11 + (i10 * (-1));
                int i14 = i11;
                while (true) {
                    int i15 = i5 + 1;
                    int i16 = bArr2[i5] & 255;
                    int i17 = i14 + 1;
                    if (i16 != iArr[i14]) {
                        return i8;
                    }
                    // With a count of -3 the scan covers three trie bytes, and z2 turns true on
                    // the third, whose following int is the next pointer.
                    boolean z2 = i17 == i13;
                    if (i15 == i6) {
                        Intrinsics.checkNotNull(segment2);
                        segment2 = segment2.next;
                        Intrinsics.checkNotNull(segment2);
                        i15 = segment2.pos;
                        bArr2 = segment2.data;
                        i6 = segment2.limit;
                        // Arriving back at the head segment means the buffer is exhausted.
                        if (segment2 == segment) {
                            if (!z2) {
                                // the buffer ran out before the scan completed
                                break navigate;
                            }
                            segment2 = null;
                        }
                    }
                    if (z2) {
                        i3 = iArr[i17];
                        i4 = i15;
                        break;
                    }
                    i14 = i17;
                    i5 = i15;
                }
            } else {
                // select node: pick the branch whose byte matches
                i = i5 + 1;
                int i19 = bArr2[i5] & 255;
                // A select node lists its candidate bytes, followed by one pointer per candidate
                // at the same offset.
                int i20 = i11 + i10;
                while (true) {
                    if (i11 == i20) {
                        return i8;
                    }
                    if (i19 == iArr[i11]) {
                        i3 = iArr[i11 + i10];
                        if (i == i6) {
                            segment2 = segment2.next;
                            Intrinsics.checkNotNull(segment2);
                            i = segment2.pos;
                            bArr2 = segment2.data;
                            i6 = segment2.limit;
                            if (segment2 == segment) {
                                segment2 = null;
                            }
                        }
                        i4 = i;
                        break;
                    }
                    i11++;
                }
            }
            // A pointer of zero or more is a finished option index; a negative pointer -k means
            // that the next node starts at trie index k.
            if (i3 >= 0) {
                return i3;
            }
            int i21 = -i3;
            i5 = i4;
            i7 = i21;
        }
        if (z) {
            return -2;
        }
        return i8;
    }
}
