/*
 * Builds an SSL VPN connection for a profile by starting a native helper process with a local port
 * number, then connecting to that port over TCP. The static initializer fixes the port once per
 * class load. It first tries an ephemeral port from the operating system, then a value derived
 * from the process id, and finally a fixed number. createConnection resolves the server, realm,
 * port, user, password and certificate from the app state and profile preferences. It starts the
 * helper under TunnelConfigFactory.LOCK and wraps the socket, together with endpoint identity
 * values, in an SslVpnConnection. It returns null when the helper does not start or connectTcp
 * returns null.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Process;
import android.text.TextUtils;

import f0.android.AndroidEnv;

import alterel.app.AppSettings;
import alterel.endpoint.Endpoint;

import java.io.File;
import java.net.ServerSocket;

public final class SslTunnelConfig extends TunnelConfigFactory {
    public static final int localPort;

    static
    {
        int randomPort;
        pick: {
            try {
                // Binding port 0 makes the operating system assign a free port, and the socket is
                // closed at once so only the number is kept.
                ServerSocket fh = new ServerSocket(0);
                randomPort = fh.getLocalPort();
                fh.close();

                // Only ports from 1025 to 65535 are accepted; any other value, or an exception,
                // falls through to the process-id fallback.
                if (1024 < randomPort && randomPort <= 65535) {
                    break pick;
                }
            } catch (Throwable e) {
            }

            // fall back to a port in the dynamic range derived from the process id
            randomPort = Process.myPid() % 16384 + 49152;

            // For a non-negative pid the sum lies in 49152..65535; for example, pid 20000 gives
            // 20000 % 16384 = 3616 and port 52768. A negative pid gives a negative remainder,
            // lands below 49152 and switches to 6453.
            if (49152 > randomPort || randomPort > 65535)
            {
                randomPort = 6453;
            }
        }

        localPort = randomPort;
    }


    public static boolean prepareSslBinary(AppState2 state)
    {
        // A null certificate password becomes an empty string before it is handed to the session
        // and the helper process.
        String certPassword = StringUtils.nullToEmpty(SessionState.certificatePassword);

        StringBuilder sb = new StringBuilder();
        String dataDirectory = AndroidEnv.dataDirectory;
        String userCertPath = ActionNames.concatPlain(dataDirectory, "/cert.pfx");

        // Any cert.pfx left in the data directory is removed before the helper starts.
        File userCertFile = new File(userCertPath);
        if (userCertFile.exists())
        {
            userCertFile.delete();
        }

        new NativeProcess.Session(certPassword);

        // The helper receives the library path, data directory, localPort as a decimal string,
        // device key and certificate password; a false result makes this method return false.
        boolean startedProcess = NativeProcess.start(
                ActionNames.concatPlain(AndroidEnv.nativeLibraryDirectory, "/lib_sslvpn_x.so"),
                dataDirectory, String.valueOf(localPort), AppSettings.deviceKey, certPassword);

        if (!startedProcess)
        {
            return false;
        }

        // SessionState.notifyCertificate is called only after a successful start and only when the
        // profile does not save the password.
        if (!state.profile.isSavePassword())
        {
            SessionState.notifyCertificate();
        }

        return true;
    }

    @Override
    public final VpnThread createConnection(final AppState2 appState)
    {
        final SharedPreferences prefs = appState.profile.getPreferences();
        String serverAddress = appState.serverAddress;
        String[] sslKeys = ProfileStore.profileKeys;

        String server = ProfilePrefs.getProfileString(prefs, "ssl.server");
        if (TextUtils.isEmpty(StringUtils.nullToEmpty(serverAddress).trim())) {
            if (!TextUtils.isEmpty(StringUtils.nullToEmpty(server).trim())) {
                serverAddress = server;
            } else {
                serverAddress = "0.0.0.0";
            }
        }
        // The realm parsed from the chosen address is later joined with the host as host + "/" +
        // realm to form the gateway.
        String path = ServerAddressParser.parseRealm(serverAddress);

        String port = ProfilePrefs.getProfileString(prefs, "ssl.port");
        int portNumber = 0;
        // A missing or non-numeric "ssl.port" leaves portNumber at 0, and that 0 is what parsePort
        // then receives.
        try {
            portNumber = Integer.parseInt(port);
        } catch (NumberFormatException excpt) {
        }

        String user = appState.userName;
        // The user from the app state wins; only an empty one falls back to the "ssl.user"
        // preference.
        if (TextUtils.isEmpty(user))
        {
            user = ProfilePrefs.getProfileString(prefs, "ssl.user");
        }

        String password = ProfileStore.getResuValue(prefs, appState.userPhoneNumber);
        byte[] rawCert = CertificateStore.getCertBytes(prefs, "ssl.cert");
        String certName = CertificateStore.getAlias(prefs, "ssl.cert");

        int p = ServerAddressParser.parsePort(portNumber, serverAddress);
        String host = ServerAddressParser.parseHost(serverAddress);
        // An out-of-range result becomes 443; for example, parsePort returning 0 or 70000 yields
        // 443.
        if (p <= 0 || 65535 < p) {
            p = 443;
        }
        String gateway = host + "/" + path;

        CryptoSetup.init(CryptoProvider.get());

        SocketConnection proxy;
        // The helper start and the TCP connect run under TunnelConfigFactory.LOCK, so only one
        // thread at a time starts the helper and connects to the shared static localPort.
        synchronized (TunnelConfigFactory.LOCK) {
            if (!prepareSslBinary(appState)) {
                proxy = null;
            } else {
                proxy = SocketConnection.connectTcp(appState, localPort);
            }
        }
        if (proxy == null) {
            return null;
        }

        String sn = "";
        String tenantId = "";
        String externalIP = Endpoint.getExternalIP();
        TextUtils.isEmpty(externalIP);
        // sn and tenantId stay empty unless the profile requires no license or
        // Endpoint.isFortiguardLicensed returns true.
        if (!appState.profile.requiresLicense() || Endpoint.isFortiguardLicensed()) {
            sn = StringUtils.nullToEmpty(Endpoint.sn(0));
            tenantId = StringUtils.nullToEmpty(Endpoint.getTenantID());
        }

        return new SslVpnConnection(appState, proxy, gateway, p, user, password, rawCert, certName,
                Endpoint.getAlteRelUUID(), sn, externalIP, tenantId,
                Endpoint.getSSLVPNPreferDTLSTunnel());
    }
}
