/*
 * Percent-encodes a string with URLEncoder in UTF-8, then adjusts the result through a fixed
 * replacement table.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public abstract class UrlEncoder {
    public static final Map<String, String> REPLACEMENTS;

    static {
        // URLEncoder leaves * as is, writes a space as + and encodes ~ as %7E, and these entries
        // undo that. A literal + in the input is already %2B and is left alone.
        final HashMap<String, String> searchMap = new HashMap<>();
        searchMap.put("*", "%2A");
        searchMap.put("+", "%20");
        searchMap.put("%7E", "~");
        REPLACEMENTS = Collections.unmodifiableMap(searchMap);
    }

    public static String encode(final String s) {
        Checks.checkNotNull(s, "Cannot encode null object");
        String encode;
        try {
            encode = URLEncoder.encode(s, "UTF-8");
        }
        catch (UnsupportedEncodingException ex) {
            throw new EncodingException("Charset not found while encoding string: " + "UTF-8", ex);
        }
        String replaceAll = encode;
        for (final Map.Entry<String, String> entry : UrlEncoder.REPLACEMENTS.entrySet()) {
            // Keys are quoted because * and + are regex metacharacters. No replacement produces
            // another key, so map order does not matter. For example, "a b*~" becomes "a+b*%7E"
            // and then "a%20b%2A~".
            replaceAll = replaceAll.replaceAll(Pattern.quote(entry.getKey()), entry.getValue());
        }
        return replaceAll;
    }
}
