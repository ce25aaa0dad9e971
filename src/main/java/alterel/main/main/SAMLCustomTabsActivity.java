/*
 * Runs a SAML single sign-on in a Chrome Custom Tab and turns it into an SSL VPN session cookie,
 * in three steps driven by onResume and the currentStep field. START opens the server's SAML start
 * page in the tab and runs AuthIdServer, a one-shot loopback listener that waits for the browser
 * to call it with an id query. GET_AUTH_ID then runs SessionCookieFetcher against the auth_id
 * endpoint to read SVPNCOOKIE from the response. Each background task stores its result in a field
 * of the activity and brings the activity back, so the next onResume moves on. Any step that finds
 * its field empty ends through finishWithError with RESULT_CANCELED.
 */
package alterel.main.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import f0.android.AbstractApplication;
import f0.android.AndroidEnv;

import alterel.endpoint.Endpoint;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import unnamed.ServerAddressParser;
import unnamed.SessionState;
import unnamed.SpecialTask;
import unnamed.StringResources;
import unnamed.Task;
import unnamed.TlsUtils;
import unnamed.BackgroundTask;

public class SAMLCustomTabsActivity extends AppCompatActivity {
    /**
     * Request code passed to launchForResult in start, so the caller can match this activity's
     * result.
     */
    public static final int AUTHENTICATION_REQUEST = 3385;

    /**
     * Intent extra keys that start sets and onResume reads back.
     */
    public static final String KEY_SERVER_PORT = "server_port";
    public static final String KEY_PORT = "port";
    public static final String KEY_CALLBACK_PORT = "callback_port";
    public static final String KEY_TRUST_ALL_CERTS = "trust_all_certs";
    /**
     * Extra in the RESULT_CANCELED intent from finishWithError; it holds the resolved error text,
     * not its resource id.
     */
    public static final String ERROR_MESSAGE = "error_message";

    private static final String QUERY_KEY_ID = "id";

    /**
     * START launches the browser, GET_AUTH_ID waits for the loopback callback, and
     * GET_SSLVPN_COOKIE waits for the cookie request.
     */
    public enum AuthStep {
        START, GET_AUTH_ID, GET_SSLVPN_COOKIE
    }

    public class AuthIdServer extends BackgroundTask {
        /**
         * Matched with lookingAt from the start of the headers, so for the request line GET
         * /?id=abc123 HTTP/1.1 group 1 is abc123; the dot does not cross a newline, so later
         * headers are never captured.
         */
        public final Pattern pattern = Pattern.compile("GET /\\?id=(.+) HTTP");
        /**
         * Kept so closeServer can close it from another thread; closing it makes a blocked accept
         * throw, which ends run.
         */
        public ServerSocket serverSocket = null;
        public final int port;

        public AuthIdServer(int serverPort) {
            this.port = serverPort;
        }

        /**
         * Can be called more than once: after the first close the field is null and later calls do
         * nothing. Errors from close are dropped.
         */
        public final void closeServer() {
            try {
                if (serverSocket != null) {
                    serverSocket.close();
                    serverSocket = null;
                }
            } catch (Exception ex) {

            }
        }

        @Override
        public final void run() {
            // A backlog of one and the loopback address limit the listener to a single pending
            // connection from this device.
            try (ServerSocket socket = new ServerSocket(this.port, 1,
                    InetAddress.getByName("127.0.0.1"))) {
                this.serverSocket = socket;
                try (Socket client = socket.accept();
                     BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream())))
                {
                    StringBuilder builder = new StringBuilder();
                    String line;
                    // Reads only the request line and headers; the first empty line ends them, so
                    // the loop does not wait for a body or for the browser to close the
                    // connection.
                    while ((line = reader.readLine()) != null) {
                        if (TextUtils.isEmpty(line)) break;
                        builder.append(line).append('\n');
                    }

                    Matcher matcher = pattern.matcher(builder.toString());
                    if (matcher.lookingAt() && !TextUtils.isEmpty(matcher.group(1))) {
                        // Written on this background thread and read by onResume in the
                        // GET_AUTH_ID step once the activity is back.
                        authId = matcher.group(1);
                        final Intent followup =
                                new Intent(SAMLCustomTabsActivity.this, SAMLCustomTabsActivity.class);
                        // Bring this activity back to continue with the next authentication step
                        followup.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        startActivity(followup);
                    }
                } catch (Exception ex) {

                } finally {
                    // Runs whether or not an id was found, so the port is freed after the single
                    // request; the outer finally also covers failures in creating or binding the
                    // socket.
                    closeServer();
                }
            } catch (Exception ex) {

            } finally {
                closeServer();
            }
        }
    }

    /**
     * Requests the auth_id URL over HTTPS and keeps the SVPNCOOKIE value from the Set-Cookie
     * header.
     */
    public class SessionCookieFetcher extends BackgroundTask {
        public final Uri loginUrl;

        public SessionCookieFetcher(Uri url) {
            this.loginUrl = url;
        }

        @Override
        public final void run() {
            HttpsURLConnection connection = null;
            try {
                connection = (HttpsURLConnection) new URL(this.loginUrl.toString()).openConnection();

                // With trustAllCerts, a socket factory from TlsUtils replaces the default; if
                // createSslContext returns null, the default factory stays.
                if (SAMLCustomTabsActivity.this.trustAllCerts) {
                    SSLContext sslContext = TlsUtils.createSslContext();
                    if (sslContext != null) connection.setSSLSocketFactory(sslContext.getSocketFactory());
                }
                connection.setRequestMethod("GET");
                connection.setHostnameVerifier(TlsUtils.hostnameVerifier);
                connection.setRequestProperty("FSV_PUBLIC_IP", Endpoint.getExternalIP());
                // 30 000 ms for both connecting and reading; exceeding either leads to the
                // SocketTimeoutException branch.
                connection.setConnectTimeout(30 * 1000);
                connection.setReadTimeout(30 * 1000);
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // Example: SVPNCOOKIE=abc; path=/; secure splits on semicolons to
                    // SVPNCOOKIE=abc, and the text after the first equals sign, abc, becomes the
                    // cookie. If the header is absent, split throws and the general catch leaves
                    // the cookie empty.
                    String sslvpnCookie = connection.getHeaderField("Set-Cookie");
                    String[] features = sslvpnCookie.split(";");
                    if (features.length > 0 && !TextUtils.isEmpty(features[0])) {
                        sslvpnCookie = features[0];
                        if (sslvpnCookie.contains("SVPNCOOKIE=")) {
                            sslvpnCookie = sslvpnCookie.substring(sslvpnCookie.indexOf('=') + 1);
                            SAMLCustomTabsActivity.this.sslvpnCookie = sslvpnCookie;
                            final Intent followup =
                                    new Intent(SAMLCustomTabsActivity.this, SAMLCustomTabsActivity.class);
                            // Bring this activity back to continue with the next authentication step
                            followup.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            startActivity(followup);
                        }
                    }
                }
            } catch (SocketTimeoutException ste) {
                // Posts the timeout notice to the UI thread; the finally block still posts the
                // missing-cookie error as well, since no cookie was stored.
                AndroidEnv.app.runUi(new TimeoutErrorNotifier(this));
            } catch (Exception ex) {

            } finally {
                if (connection != null) connection.disconnect();
                // No session cookie (an error, another status, no SVPNCOOKIE): the sign-in ends with an error.
                if (TextUtils.isEmpty(SAMLCustomTabsActivity.this.sslvpnCookie)) {
                    AndroidEnv.app.runUi(() -> finishWithError(StringResources.ssltunnel_error_no_sslvpn_cookie));
                }
            }
        }
    }

    /**
     * Changed only in onResume; it selects what the next resume does.
     */
    private AuthStep currentStep = AuthStep.START;

    private AuthIdServer authIdServer = null;
    private Uri authIdUri;
    /**
     * Empty until the background tasks fill them; onResume treats an empty value as a failed step.
     */
    private String authId = "";
    private String sslvpnCookie = "";

    /**
     * Copied from the intent in the START step and read by SessionCookieFetcher.
     */
    private boolean trustAllCerts = false;

    /**
     * Clears the cookies in SessionState, closes the listener if it may still be blocked in
     * accept, and returns RESULT_CANCELED with the message text under ERROR_MESSAGE.
     */
    private void finishWithError(int errMsgId) {
        SessionState.clearCookies();
        if (currentStep == AuthStep.GET_AUTH_ID && authIdServer != null) {
            authIdServer.closeServer();
        }

        final Intent returner = new Intent();
        returner.putExtra(SAMLCustomTabsActivity.ERROR_MESSAGE, getString(errMsgId));

        setResult(RESULT_CANCELED, returner);
        finish();
    }

    /**
     * Launches the sign-in only for a SpecialTask with SSO enabled; any other task is ignored and
     * no result follows. The port extra is left out when it is zero, so onResume then reads its
     * default of -1.
     */
    public static void start(Task task, int callbackPort, boolean trustAllCerts) {
        if (task instanceof SpecialTask) {
            final SpecialTask tunnel = (SpecialTask) task;
            if (tunnel.isSsoEnabled()) {
                final Intent intent = new Intent(AndroidEnv.app, SAMLCustomTabsActivity.class);
                intent.putExtra(KEY_SERVER_PORT, task.getServerPort());
                final int port = tunnel.getPort();
                if (port != 0) {
                    intent.putExtra(KEY_PORT, port);
                }
                intent.putExtra(KEY_CALLBACK_PORT, callbackPort);
                intent.putExtra(KEY_TRUST_ALL_CERTS, trustAllCerts);

                MainActivity.CONTROLLER.launchForResult(
                        intent, AUTHENTICATION_REQUEST, StringResources.empty);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        switch (currentStep) {
            case START:
                Settings.canDrawOverlays(this);
                if (getIntent() != null) {
                    String serverPort = getIntent().getStringExtra(KEY_SERVER_PORT);
                    if (!TextUtils.isEmpty(serverPort)) {
                        this.trustAllCerts = getIntent().getBooleanExtra(KEY_TRUST_ALL_CERTS, false);
                        // parsePort gets the explicit port or -1; when it returns -1 no port is
                        // added, otherwise for 10443 the authority becomes host:10443.
                        final int httpsPort = ServerAddressParser.parsePort(
                                getIntent().getIntExtra(KEY_PORT, -1), serverPort);
                        String authority = ServerAddressParser.parseHost(serverPort);
                        if (httpsPort != -1) {
                            authority = authority + ":" + httpsPort;
                        }
                        Uri baseUri = new Uri.Builder().encodedAuthority(authority).scheme("https").build();
                        // load sign in url
                        Uri.Builder uri = baseUri.buildUpon().encodedPath("/remote/saml/start");
                        uri.appendQueryParameter("redirect", "1");
                        String realm = ServerAddressParser.parseRealm(serverPort);
                        if (!TextUtils.isEmpty(realm)) {
                            uri.appendQueryParameter("realm", realm);
                        }
                        Uri startUri = uri.build();
                        // Kept for the GET_AUTH_ID step, which appends the received id to it.
                        this.authIdUri = baseUri.buildUpon().encodedPath("/remote/saml/auth_id").build();

                        // Defaults to 8020 when the extra is missing; AuthIdServer listens on this
                        // port for the browser's callback.
                        int callbackPort = getIntent().getIntExtra(KEY_CALLBACK_PORT, 8020);

                        this.authIdServer = new AuthIdServer(callbackPort);
                        final CustomTabsIntent customTabsIntent = (new CustomTabsIntent.Builder()).build();
                        // The tab is pinned to Chrome; without it, launchUrl throws
                        // ActivityNotFoundException and the sign-in fails with the no-Chrome
                        // message.
                        customTabsIntent.intent.setPackage("com.android.chrome");
                        try {
                            customTabsIntent.launchUrl(this, startUri);
                            // The step advances and the listener starts only after the tab has
                            // launched.
                            currentStep = AuthStep.GET_AUTH_ID;
                            AbstractApplication.run(authIdServer);
                        } catch (ActivityNotFoundException ex) {
                            finishWithError(StringResources.ssltunnel_error_saml_no_chrome);
                        }
                        return;
                    }
                }
                // Reached when there is no intent or the server string is empty.
                finishWithError(StringResources.ssltunnel_error_saml_no_server_name);
                break;
            case GET_AUTH_ID: {
                // An empty id means the activity resumed without the callback having set one, so
                // the sign-in is cancelled.
                if (!TextUtils.isEmpty(this.authId)) {
                    // load auth_id url
                    final Uri authUri =
                            authIdUri.buildUpon().appendQueryParameter(QUERY_KEY_ID, this.authId).build();
                    // Set before the fetch starts, so the resume that SessionCookieFetcher
                    // triggers checks for the cookie.
                    currentStep = AuthStep.GET_SSLVPN_COOKIE;
                    AbstractApplication.run(new SessionCookieFetcher(authUri));
                } else {
                    finishWithError(StringResources.ssltunnel_error_saml_no_auth_id);
                }
            }
                break;
            case GET_SSLVPN_COOKIE: {
                if (!TextUtils.isEmpty(sslvpnCookie)) {
                    // Publishes the cookie in SessionState and reports RESULT_OK without extras.
                    SessionState.sessionCookie = sslvpnCookie;
                    setResult(RESULT_OK);
                    finish();
                } else {
                    finishWithError(StringResources.ssltunnel_error_no_sslvpn_cookie);
                }
            }
                break;
        }
    }
}
