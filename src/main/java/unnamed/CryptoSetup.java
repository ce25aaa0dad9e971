package unnamed;

import java.security.Provider;
import java.security.Security;

/** Makes the tunnel's security provider known before the connection starts (SslTunnelConfig). */
public final class CryptoSetup {
    public static void init(Provider provider) {
        if (provider != null && Security.getProvider(provider.getName()) == null) {
            Security.addProvider(provider);
        }
    }
}
