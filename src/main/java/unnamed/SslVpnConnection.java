package unnamed;

import android.net.Uri;

import f0.android.AndroidEnv;

import alterel.main.main.MainActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;

/**
 * The SSL tunnel's thread (SslTunnelConfig): logs in at the gateway's remote/logincheck over
 * HTTPS (an SSO tunnel has its browser login's session cookie), hands the session cookie to the
 * native SSL-VPN process through its local link (proxy),
 * and holds the connection while the process keeps the link open.
 */
public final class SslVpnConnection extends VpnThread {
    public final AppState2 state;
    public final SocketConnection proxy;
    /** host/realm */
    public final String gateway;
    public final int port;
    public final String user;
    public final String password;
    public final byte[] certificate;
    public final String certificateName;
    public final String uuid;
    public final String serialNumber;
    public final String externalIP;
    public final String tenantId;
    public final boolean preferDtls;
    public volatile boolean stopping;

    public SslVpnConnection(AppState2 state, SocketConnection proxy, String gateway, int port, String user,
            String password, byte[] certificate, String certificateName, String uuid, String serialNumber,
            String externalIP, String tenantId, boolean preferDtls) {
        this.state = state;
        this.proxy = proxy;
        this.gateway = gateway;
        this.port = port;
        this.user = StringUtils.nullToEmpty(user);
        this.password = StringUtils.nullToEmpty(password);
        this.certificate = certificate;
        this.certificateName = certificateName;
        this.uuid = StringUtils.nullToEmpty(uuid);
        this.serialNumber = StringUtils.nullToEmpty(serialNumber);
        this.externalIP = StringUtils.nullToEmpty(externalIP);
        this.tenantId = StringUtils.nullToEmpty(tenantId);
        this.preferDtls = preferDtls;
    }

    @Override
    public final void run() {
        state.dispatch(ConnectionAction.UPDATE_NOTIFICATION);
        String cookie;
        try {
            cookie = state.profile.isSsoEnabled() && !SessionState.sessionCookie.isEmpty() ? SessionState.sessionCookie : loginCheck();
        } catch (SSLHandshakeException e) {
            // The gateway's certificate is not trusted: the connection stops and the user is asked.
            AndroidEnv.app.runUi(() -> MainActivity.CONTROLLER.showDialog(new SessionState.ServerCertPrompt(state.profile)));
            state.fail(StringResources.servercert_accept_confirmation_title);
            closeLink();
            return;
        } catch (Throwable e) {
            state.fail(StringResources.notification_could_not_connect_daemon_msg);
            closeLink();
            return;
        }
        if (cookie == null) {
            AndroidEnv.app.runUi(() -> state.showMessage(AndroidEnv.resources.getString(StringResources.notification_bad_user_or_password_msg), true));
            state.fail(StringResources.notification_bad_user_or_password_msg);
            closeLink();
            return;
        }
        SessionState.sessionCookie = cookie;
        try {
            byte[] request = ("tunnel " + gateway + " " + port + " " + cookie + (preferDtls ? " dtls" : "") + "\n")
                    .getBytes(AndroidEnv.utf8Charset);
            if (!proxy.write(request.length, request) || proxy.readLine2() == null) {
                state.fail(StringResources.notification_could_not_connect_daemon_msg);
            } else {
                state.dispatch(ConnectionAction.TUNNEL_READY);
                // The tunnel holds while the process keeps its link open.
                while (!stopping && proxy.readLine2() != null) {
                }
            }
        } catch (Throwable e) {
            // the link closed
        }
        closeLink();
    }

    /** The gateway's SVPNCOOKIE for the user's credentials, or null when it refuses them. */
    public final String loginCheck() throws IOException {
        int slash = gateway.indexOf('/');
        String host = slash < 0 ? gateway : gateway.substring(0, slash);
        String realm = slash < 0 ? "" : gateway.substring(slash + 1);
        Uri uri = new Uri.Builder().scheme("https").encodedAuthority(host + ":" + port).encodedPath("remote/logincheck").build();
        HttpsURLConnection connection = (HttpsURLConnection) new URL(uri.toString()).openConnection();
        try {
            if (SessionState.verifyTls) {
                SSLContext context = TlsUtils.createSslContext();
                if (context != null) {
                    connection.setSSLSocketFactory(context.getSocketFactory());
                }
            }
            connection.setHostnameVerifier(TlsUtils.hostnameVerifier);
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("User-Agent", "SecureLinkAgent (Android; SV1 [SV{v=02.01; f=05;}])");
            connection.setRequestProperty("FSV_PUBLIC_IP", externalIP);
            connection.setRequestProperty("FSV_EMS_SN", serialNumber);
            connection.setRequestProperty("EMSSN_tenant", tenantId);
            String body = "ajax=1&username=" + URLEncoder.encode(user, "UTF-8") + "&realm=" + URLEncoder.encode(realm, "UTF-8")
                    + "&credential=" + URLEncoder.encode(password, "UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(AndroidEnv.utf8Charset));
            }
            if (connection.getResponseCode() != 200) {
                return null;
            }
            // Header names are matched without case, as HTTP has them.
            for (int i = 1; connection.getHeaderFieldKey(i) != null; i++) {
                String first = connection.getHeaderField(i).split(";")[0].trim();
                if ("Set-Cookie".equalsIgnoreCase(connection.getHeaderFieldKey(i))
                        && first.startsWith("SVPNCOOKIE=") && first.length() > "SVPNCOOKIE=".length()) {
                    return first.substring("SVPNCOOKIE=".length());
                }
            }
            return null;
        } finally {
            connection.disconnect();
        }
    }

    private void closeLink() {
        if (proxy.isOpen()) {
            proxy.close();
        }
        NativeProcess.stop();
    }

    @Override
    public final void prepareStop() {
        stopping = true;
    }

    @Override
    public final void stop() {
        stopping = true;
        closeLink();
    }

    /** The process tells its status on its link, which run reads. */
    @Override
    public final void refresh() {
    }
}
