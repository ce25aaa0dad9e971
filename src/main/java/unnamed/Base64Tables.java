/*
 * Builds the standard Base64 alphabet as a byte array once, at class load. The URL-safe alphabet
 * is also encoded but discarded.
 */
package unnamed;

public abstract class Base64Tables {

    public static final byte[] STANDARD_ALPHABET;

    static {
        // Reading ByteData.companion initializes ByteData before its Factory is used.
        ByteData.companion.getClass();
        STANDARD_ALPHABET = ByteData.Factory.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        // URL-safe alphabet; the result is not kept
        ByteData.Factory.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
