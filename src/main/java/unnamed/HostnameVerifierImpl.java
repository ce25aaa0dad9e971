package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * Checks the server's certificate against the configured host instead of the address connected
 * to (a tunnel that reaches its gateway through a resolved address).
 */
public final class HostnameVerifierImpl implements HostnameVerifier {
    public final String host;

    public HostnameVerifierImpl(String host) {
        this.host = host;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return TlsUtils.verifyHostname(host, session);
    }
}
