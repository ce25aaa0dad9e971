package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import f0.android.AndroidEnv;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/**
 * A profile's client certificate, under a key such as "ssl.cert" or "ipsec.cert": the alias (or
 * path) under the key itself, the PKCS#12 data and its password encrypted under key + ".pkcs12_x"
 * and key + ".passwd_x" (where PreferenceReader reads them), the text shown under key +
 * ".summary".
 */
public final class CertificateStore {
    private CertificateStore() {
    }

    /** A client certificate opened from its PKCS#12 data, with its key and the CA that ends its chain (or null). */
    public static final class CertificateEntry {
        public final X509Certificate certificate;
        public final PrivateKey privateKey;
        public final X509Certificate caCertificate;

        public CertificateEntry(X509Certificate certificate, PrivateKey privateKey, X509Certificate caCertificate) {
            this.certificate = certificate;
            this.privateKey = privateKey;
            this.caCertificate = caCertificate;
        }
    }

    /** Null values clear what they stand for. */
    public static void saveCertificate(SharedPreferences prefs, String key, byte[] data, String password, String alias, String summary) {
        synchronized (prefs) {
            prefs.edit()
                .putString(key, StringUtils.nullToEmpty(alias))
                .putString(key + ".pkcs12_x", data == null ? "" : AndroidEnv.encryptor.encrypt(Base64.encodeToString(data, Base64.NO_WRAP)))
                .putString(key + ".passwd_x", TextUtils.isEmpty(password) ? "" : AndroidEnv.encryptor.encrypt(password))
                .putString(key + ".summary", StringUtils.nullToEmpty(summary))
                .apply();
        }
    }

    /** The PKCS#12 data, or null. */
    public static byte[] getCertBytes(SharedPreferences prefs, String key) {
        synchronized (prefs) {
            return new PreferenceReader(null, null, prefs).getPkcs12(key);
        }
    }

    public static String getCertPassword(SharedPreferences prefs, String key) {
        synchronized (prefs) {
            return new PreferenceReader(null, null, prefs).getPassword(key);
        }
    }

    /** The certificate's name (a KeyChain alias or the file it came from), or "". */
    public static String getAlias(SharedPreferences prefs, String key) {
        synchronized (prefs) {
            return StringUtils.nullToEmpty(prefs.getString(key, ""));
        }
    }
}
