/*
 * Null-tolerant string helpers for map lookup, hex decoding, integer parsing with a fallback,
 * comma joining and trimming. Null or empty text input gives an empty result or the fallback
 * rather than an exception.
 */
package unnamed;

import android.text.TextUtils;

import java.math.BigInteger;
import java.util.Map;

public final class StringUtils {
    /**
     * A null map, a missing key or a null value all give "". Otherwise the value's toString is
     * trimmed, so " x " gives "x".
     */
    public static String getTrimmedValue(String key, Map map) {
        Object obj;

        if (map != null) {
            obj = map.get(key);
        } else {
            obj = null;
        }
        if (obj == null) {
            return "";
        }
        return nullToEmpty(obj.toString()).trim();
    }

    public static byte[] hexToBytes(String str) {
        if (str != null) {
            // The "10" prefix keeps leading zero bytes; the extra first byte is dropped below.
            byte[] bytes = new BigInteger("10".concat(str), 16).toByteArray();
            // Dropping the first byte removes the prefix. For example, "0a" becomes 0x100a, whose
            // bytes are 0x10 0x0a, giving {0x0a}. An odd-length string such as "abc" becomes
            // 0x10abc, whose bytes are 0x01 0x0a 0xbc, giving {0x0a, 0xbc}. Non-hex text makes
            // BigInteger throw NumberFormatException.
            int length = bytes.length - 1;
            byte[] result = new byte[length];
            System.arraycopy(bytes, 1, result, 0, length);
            return result;
        }
        return new byte[0];
    }

    public static int parseIntOr(int i, String str) {
        // Null or empty text, or text that is not an integer after trimming, returns the fallback
        // i. For example, " 42 " gives 42 and "4x" gives i.
        if (!TextUtils.isEmpty(str)) {
            try {
                i = Integer.parseInt(str.toString().trim());
                return i;
            } catch (NumberFormatException e) {
                return i;
            }
        }
        return i;
    }

    public static String joinNonEmpty(CharSequence... sequences) {
        StringBuilder stringBuilder = new StringBuilder(100);
        String str = "";
        for (CharSequence charSequence : sequences) {
            // Null and empty items are skipped, and commas go only between kept items: ("a", "",
            // null, "b") gives "a,b".
            if (!TextUtils.isEmpty(charSequence)) {
                stringBuilder.append(str);
                stringBuilder.append(charSequence);
                str = ",";
            }
        }
        return stringBuilder.toString();
    }

    public static String nullToEmpty(CharSequence charSequence) {
        if (charSequence == null) {
            return "";
        }
        String str = charSequence.toString();
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }

    public static String normalize(CharSequence charSequence) {
        // Null or empty input gives ""; otherwise the text is trimmed.
        if (TextUtils.isEmpty(charSequence)) {
            return "";
        }
        return charSequence.toString().trim();
    }
}
