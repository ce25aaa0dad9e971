package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.net.ssl.SSLContext;

/** The security provider that the tunnel's TLS runs on: the platform's own. */
public final class CryptoProvider {
    public static Provider get() {
        try {
            return SSLContext.getDefault().getProvider();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
