/*
 * Answers hostname checks by passing the host name and TLS session to TlsUtils.verifyHostname and
 * returning its result.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class DelegatingHostnameVerifier implements HostnameVerifier {

    @Override
    public final boolean verify(String serverHostname, SSLSession session) {
        return TlsUtils.verifyHostname(serverHostname, session);
    }
}
