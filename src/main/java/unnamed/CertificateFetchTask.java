/*
 * Background task that opens an HTTPS connection to a task's host, records a description of the
 * server's certificate chain, and then shows a certificate dialog through the main controller.
 * onPreExecute shows a please-wait spinner, doInBackground does the network work and fills
 * certificateHash, and onPostExecute dismisses the spinner and builds the dialog. That dialog
 * shows either the description or a fixed could-not-get-details message. The progressDialog field
 * is set only by onPreExecute, which must run before onPostExecute. The trusted flag given to the
 * dialog comes from the callback's outer object.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import f0.android.AndroidEnv;

import alterel.main.main.MainActivity;

import java.net.URL;
import java.security.cert.Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class CertificateFetchTask extends BaseAsyncTask {
    public final CertificateChecker.CertificateResult.ResultCallback callback;
    public HttpsURLConnection connection;
    public String certificateHash = "";
    public final String address;
    public PromptDialog progressDialog;
    public final Task target;
    public final String label;

    public CertificateFetchTask(CertificateChecker.CertificateResult.ResultCallback resultCallback, Task task, String label, String address) {
        this.callback = resultCallback;
        this.target = task;
        this.label = label;
        this.address = address;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        Task target = this.target;
        try {
            String host = target.getHost();
            // A port is taken from SpecialTask targets only; -1 means none, and the resolver may
            // still find one in the host.
            int port = ServerAddressParser.parsePort(target instanceof SpecialTask ? ((SpecialTask) target).getPort() : -1, host);
            String hostName = ServerAddressParser.parseHost(host);
            String authority = port != -1 ? hostName + ":" + port : hostName;
            String url = new Uri.Builder().encodedAuthority(authority).scheme("https").build().toString();
            this.connection = (HttpsURLConnection) new URL(url).openConnection();
            // The default socket factory is replaced only when TlsUtils returns a context; a null
            // context keeps the platform default.
            SSLContext context = TlsUtils.createSslContext();
            if (context != null) {
                this.connection.setSSLSocketFactory(context.getSocketFactory());
            }
            this.connection.setRequestMethod("GET");
            this.connection.setHostnameVerifier(TlsUtils.hostnameVerifier);
            // Connect and read each time out after 30 seconds.
            this.connection.setConnectTimeout(30000);
            this.connection.setReadTimeout(30000);
            this.connection.connect();
            Certificate[] serverCertificates = this.connection.getServerCertificates();
            if (serverCertificates != null) {
                certificateHash = SessionState.describeCertificates(serverCertificates);
            }
            this.connection.disconnect();
        } catch (Exception e) {
            // a failed connection leaves the certificate details empty
        } finally {
            // Disconnecting again here releases the connection on the failure path as well as
            // after success.
            if (this.connection != null) {
                this.connection.disconnect();
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        progressDialog.dismiss();
        CertificateChecker.CertificateResult.ResultCallback resultCallback = callback;
        // An empty description, from a failed connection or a null chain, selects the fallback
        // message.
        if (!TextUtils.isEmpty(certificateHash)) {
            MainActivity.CONTROLLER.showDialog(new CertificateChecker.CertificateResult(target, label, address, certificateHash, resultCallback.outer.trusted));
        } else {
            MainActivity.CONTROLLER.showDialog(new CertificateChecker.CertificateResult(target, label, address, AndroidEnv.resources.getString(StringResources.servercerts_unable_to_get_cert_details), resultCallback.outer.trusted));
        }
    }

    @Override
    public final void onPreExecute() {
        PromptDialog.Builder promptDialogBuilder = new PromptDialog.Builder(MainActivity.CONTROLLER.getActivity());
        promptDialogBuilder.setMessage(StringResources.notification_please_wait_message);
        promptDialogBuilder.withSpinner();
        this.progressDialog = promptDialogBuilder.show();
    }
}
