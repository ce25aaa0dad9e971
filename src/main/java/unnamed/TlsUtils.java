package unnamed;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * TLS for the app's own HTTPS calls to the gateway: the context that takes the server's
 * certificate as it is (once the user accepted it, or when all certificates are trusted) and the
 * host name check.
 */
public final class TlsUtils {
    public static final HostnameVerifier hostnameVerifier = new DelegatingHostnameVerifier();

    private TlsUtils() {
    }

    /**
     * A TLS context whose trust manager accepts any server chain; null when the platform has no
     * TLS.
     */
    public static SSLContext createSslContext() {
        TrustManager acceptAll = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{acceptAll}, null);
            return context;
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /** The platform's check that the session's certificate names the host. */
    public static boolean verifyHostname(String host, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
    }
}
