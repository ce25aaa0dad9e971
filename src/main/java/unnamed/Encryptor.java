package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the secrets kept in preferences (passwords, pre-shared keys). The AES key is the
 * SHA-256 of the seed and the salt; each value is stored as Base64 of a random IV followed by
 * the AES/CBC cipher text.
 */
public abstract class Encryptor {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    private final SecretKeySpec key;

    protected Encryptor(final String seed, final byte[] salt) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(seed.getBytes(StandardCharsets.UTF_8));
            if (salt != null) {
                digest.update(salt);
            }
            key = new SecretKeySpec(digest.digest(), "AES");
        } catch (final GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A null value stays null.
     */
    public final String encrypt(final String value) {
        if (value == null) {
            return null;
        }
        try {
            final byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            final Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            final byte[] text = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            final byte[] out = new byte[IV_LENGTH + text.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(text, 0, out, IV_LENGTH, text.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (final GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * An empty or null value is returned as it is; a value that does not decrypt gives null.
     */
    public final String decrypt(final String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            final byte[] in = Base64.decode(value, Base64.NO_WRAP);
            if (in.length <= IV_LENGTH) {
                return null;
            }
            final Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 0, IV_LENGTH));
            final byte[] text = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new String(text, StandardCharsets.UTF_8);
        } catch (final GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
