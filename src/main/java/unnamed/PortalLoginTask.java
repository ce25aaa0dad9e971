package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import alterel.main.main.MainActivity;
import f0.android.AndroidEnv;

/**
 * The certificate prompt's "view certificate": reads the gateway's certificate chain in the
 * background and asks again with its details as the message.
 */
public final class PortalLoginTask extends BaseAsyncTask<Void, Void, String> {
    public final SessionState.ServerCertPrompt.CertAcceptListener listener;
    public final Task target;

    public PortalLoginTask(SessionState.ServerCertPrompt.CertAcceptListener listener, Task target) {
        this.listener = listener;
        this.target = target;
    }

    @Override
    protected final String doInBackground(Void... params) {
        HttpsURLConnection connection = null;
        try {
            String server = target.getServer();
            String host = ServerAddressParser.parseHost(server);
            int port = ServerAddressParser.parsePort(target.getPort(), server);
            String authority = port != 0 ? host + ":" + port : host;
            connection = (HttpsURLConnection) new URL(new Uri.Builder().encodedAuthority(authority).scheme("https").build().toString()).openConnection();
            // The chain is read whether or not it is trusted: the user is deciding on it.
            SSLContext context = TlsUtils.createSslContext();
            if (context != null) {
                connection.setSSLSocketFactory(context.getSocketFactory());
            }
            connection.setHostnameVerifier(TlsUtils.hostnameVerifier);
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.connect();
            return SessionState.describeCertificates(connection.getServerCertificates());
        } catch (Exception e) {
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected final void onPostExecute(String details) {
        if (TextUtils.isEmpty(details)) {
            details = AndroidEnv.resources.getString(StringResources.servercerts_unable_to_get_cert_details);
        }
        MainActivity.CONTROLLER.showDialog(new SessionState.ServerCertPrompt(target, details));
    }
}
