/*
 * String helpers: a separator pattern, leading-digit parsing and an unreachable-path guard.
 */
package unnamed;

import java.util.regex.Pattern;

public class StringParsing {
    public static final Pattern SEPARATORS = Pattern.compile("[-_./;:]");

    /**
     * Reads decimal digits up to the first non-digit: "12ab" gives 12, "" or "-5" gives 0; long
     * digit runs overflow int silently.
     */
    public static int parseLeadingDigits(String str) {
        int mark = 0;
        int strLength = str.length();
        for (int pos = 0; pos < strLength; pos++) {
            char c = str.charAt(pos);
            if (c > '9' || c < '0') {
                return mark;
            }
            mark = (mark * 10) + (c - '0');
        }
        return mark;
    }


    public static final void throwUnreachable() {
        throw new RuntimeException("Internal error: this code path should never get executed");
    }
}
