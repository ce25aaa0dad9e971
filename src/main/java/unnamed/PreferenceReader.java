/*
 * Reads typed settings from the map SharedPreferences.getAll returned at construction, trimming
 * each value through StringUtils.getTrimmedValue. Booleans are judged by their first letter,
 * secrets are decrypted through AndroidEnv.encryptor after trying a suffixed key and then a plain
 * one, and PKCS#12 data is the decrypted secret decoded from Base64.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import f0.android.AndroidEnv;

import java.util.Locale;
import java.util.Map;

public final class PreferenceReader {
    public final ConnectionStatus fallbackSource;
    public final Map values;
    public final String keyPrefix;

    public PreferenceReader(String keyPrefix, ConnectionStatus fallbackSource, SharedPreferences preferences) {
        this.keyPrefix = StringUtils.nullToEmpty(keyPrefix);
        this.fallbackSource = fallbackSource;
        this.values = preferences.getAll();
    }

    public final Boolean getBoolean(final String key, final Boolean defaultValue)
    {
        final Map config = this.values;
        // Lowercasing with Locale.ENGLISH keeps the prefix test independent of the device locale.
        final String value = StringUtils.getTrimmedValue(key, config).toLowerCase(Locale.ENGLISH);
        
        if(TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        else {
            // Any non-empty value not starting with n, 0 or f is true: "yes", "1" and "TRUE" give
            // true, while "no", "0" and "False" give false.
            if (!value.startsWith("n") && !value.startsWith("0") && !value.startsWith("f")) {
                return true;
            }
            else {
                return false;
            }
        }
    }
    
    public final boolean getBooleanOrFalse(final String key) {
        return this.getBoolean(key, Boolean.FALSE);
    }
    
    public final String getPassword(final String key) {
        // For key "vpn" this tries "vpn.passwd_x" first and "vpn.passwd" second.
        return this.getSecretValue(key.concat(".passwd_x"), key.concat(".passwd"));
    }

    public final byte[] getPkcs12(final String key) {
        final String secret = this.getSecretValue(key.concat(".pkcs12_x"), key.concat(".pkcs12"));
        // An empty secret yields null, not an empty array.
        return TextUtils.isEmpty(secret) ? null : Base64.decode(secret, Base64.DEFAULT);
    }

    public final String getProtocolFlags(final String s, final String s2, final String s3, final String s4) {
        // Each enabled setting contributes a fixed code and a disabled one passes null; with the
        // first and third enabled, the codes given are "1" and "5".
        final String s5 = this.getBooleanOrFalse(s) ? "1" : null;
        final String s6 = this.getBooleanOrFalse(s2) ? "2" : null;
        final String s7 = this.getBooleanOrFalse(s3) ? "5" : null;
        final String s8 = this.getBooleanOrFalse(s4) ? "14" : null;
        return StringUtils.joinNonEmpty(s5, s6, s7, s8);
    }

    public final String getConcatenated(final String s, final String s2) {
        final Map c = this.values;
        // Reads both keys trimmed and hands the two values to joinNonEmpty in argument order.
        return StringUtils.joinNonEmpty(StringUtils.getTrimmedValue(s, c), StringUtils.getTrimmedValue(s2, c));
    }
    
    // Decodes a stored secret, trying the first key before falling back to the second
    public final String getSecretValue(final String normalKey, final String encryptedKey) {
        final Map c = this.values;
        // Both keys' values go through AndroidEnv.encryptor. The second is read only when the
        // first is empty.
        final String v1 = StringUtils.getTrimmedValue(normalKey, c);
        
        if (!TextUtils.isEmpty(v1)) {
            return AndroidEnv.encryptor.decrypt(v1);
        }
        
        final String v2 = StringUtils.getTrimmedValue(encryptedKey, c);
        
        if (!TextUtils.isEmpty(v2)) {
            return AndroidEnv.encryptor.decrypt(v2);
        }
        
        // No value
        return "";
    }
}
