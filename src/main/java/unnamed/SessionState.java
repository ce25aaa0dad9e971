/*
 * Keeps process-wide VPN session state in static fields and runs the HTTPS probes that come before
 * a gateway login. fetchRemoteInfo picks the path. A credentials dialog is used when SSO is off,
 * PageLoadParams for an IpsecProfile, and otherwise a RemoteInfoTask that GETs remote/info and
 * posts the outcome to the UI thread. The certificate prompt's positive button sets verifyTls and
 * reruns that probe with it on. RemotePortalTask GETs remote/portal with the session cookie to
 * learn the user name, then calls resetConnectionState. describeCertificates, bytesToColonHex and
 * certificateDigest turn certificates into multi-line text.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

import f0.android.AbstractActivity;
import f0.android.AbstractApplication;
import f0.android.AndroidEnv;

import alterel.main.main.MainActivity;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;

/**
 * Every field, nested class and method here is static, so no instance carries state.
 */
public class SessionState {
	/**
	 * Set by setServerUrl and cleared to "" by resetConnectionState.
	 */
	public static String serverUrl = "";
    /**
     * Cleared by clearCookies, together with every WebView cookie.
     */
    public static String sessionCookie = "";
    /**
     * True when the gateway's certificate is taken as it is (TlsUtils): the check is off, or the
     * user accepted the certificate. resetConnectionState restores this same default.
     */
    public static boolean verifyTls = !ConfigFlags.isCertCheckEnabled();
    /**
     * True only while a RemotePortalTask run is in progress; its finally block sets it back to
     * false.
     */
    public static boolean connecting;
    /** The password of the tunnel's client certificate, handed to the SSL-VPN process. */
    public static String certificatePassword;
    
    /**
     * Probes remote/info on the task's gateway from a background task. A wait dialog is shown from
     * the constructor and dismissed when run ends, whatever the outcome.
     */
    public static class RemoteInfoTask
    extends BackgroundTask {
		/**
		 * Captures the digits of sso_port='...'; for example, sso_port='8020' gives group 1
		 * "8020".
		 */
		public final Pattern ssoPortPattern = Pattern.compile("sso_port='([0-9]+)'");
		public final Task target;
		public final PromptDialog progressDialog;
		/**
		 * A per-task copy, separate from the static SessionState.verifyTls.
		 */
		public final boolean verifyTls;
		public Uri infoUri;

		public RemoteInfoTask(Task task, boolean verifyTls) {
			this.target = task;
			this.verifyTls = verifyTls;
			// The dialog is built on MainActivity.CONTROLLER's activity and shown at once, before
			// run starts.
			PromptDialog.Builder pdb = new PromptDialog.Builder(MainActivity.CONTROLLER.getActivity());
			pdb.setMessage(StringResources.notification_please_wait_message);
			pdb.withSpinner();
			this.progressDialog = pdb.show();
		}

		@Override
		public final void run() {
			HttpsURLConnection httpsConnection = null;
			try {
				String serverAddress = this.target.getServer();
				String cleanHost = ServerAddressParser.parseHost(serverAddress);
				// parsePort is given 0, and a result of 0 is read as no port in the address, which
				// lets a SpecialTask supply one.
				int port = ServerAddressParser.parsePort(0, serverAddress);
				if (port == 0 && this.target instanceof SpecialTask) {
					port = ((SpecialTask) this.target).getPort();
				}
				// With a port, the authority becomes host:port; for example, port 10443 on host gw
				// gives "gw:10443".
				if (port != 0) {
					serverAddress = cleanHost + ":" + port;
				}
				Uri.Builder uriBuilder;
				this.target.usesResolver();
				// Resolver tasks get their URI from DnsResolver, built from host, port and the
				// task's resolver settings. Other tasks use https with the authority and the path
				// remote/info directly.
				if (this.target.usesResolver()) {
					uriBuilder = DnsResolver.buildUri(port, this.target.getResolverConfig(), cleanHost, "remote/info");
				} else {
					uriBuilder = new Uri.Builder().encodedAuthority(serverAddress).scheme("https").encodedPath("remote/info");
				}
				this.infoUri = uriBuilder.build();
				URL remoteInfoUrl = new URL(this.infoUri.toString());
				httpsConnection = (HttpsURLConnection) remoteInfoUrl.openConnection();
				httpsConnection.setRequestMethod("GET");
				// Allows 30 seconds each for connecting and for reading.
				httpsConnection.setConnectTimeout(30000);
				httpsConnection.setReadTimeout(30000);
				// The TlsUtils socket factory is used only for direct connections with verifyTls
				// on. If createSslContext returns null, the connection keeps its default factory.
				if (this.verifyTls && !this.target.usesResolver()) {
					SSLContext certSslContext = TlsUtils.createSslContext();
					if (certSslContext != null) {
						httpsConnection.setSSLSocketFactory(certSslContext.getSocketFactory());
					}
				}
				// With a resolver, the hostname check is tied to the host parsed from the task's
				// server string, not the URI's authority. A non-empty realm is also sent as a
				// request header.
				if (this.target.usesResolver()) {
					Objects.toString(this.infoUri);
					httpsConnection.setHostnameVerifier(new HostnameVerifierImpl(ServerAddressParser.parseHost(this.target.getServer())));
					String realm = ServerAddressParser.parseRealm(this.target.getServer());
					if (!realm.isEmpty()) {
						httpsConnection.setRequestProperty("realm", realm);
					}
				} else {
					httpsConnection.setHostnameVerifier(TlsUtils.hostnameVerifier);
				}
				if (httpsConnection.getResponseCode() == 200){
					String responseBody = FileUtils.readStreamText(httpsConnection.getInputStream());
					// find is not called here; MatcherUpdate receives the unused matcher together
					// with this task on the UI thread.
					Matcher matcher = this.ssoPortPattern.matcher(responseBody);
					AndroidEnv.app.runUi(new MatcherUpdate(this, matcher));
				} else {
					httpsConnection.getResponseCode();
					// Non-200 responses, timeouts and other I/O errors each post their own
					// UiRunnable code. A handshake failure posts a CodeUpdate with this task
					// instead.
					AndroidEnv.app.runUi(new UiRunnable(9));
				}
			} catch (SocketTimeoutException e2) {
				e2.getMessage();
				AndroidEnv.app.runUi(new UiRunnable(10));
			} catch (SSLHandshakeException e3) {
				e3.getMessage();
				AndroidEnv.app.runUi(new CodeUpdate(this, 1));
			} catch (IOException e4) {
				e4.getMessage();
				AndroidEnv.app.runUi(new UiRunnable(11));
			} finally {
				if (httpsConnection != null) {
					httpsConnection.disconnect();
				}
				this.progressDialog.dismiss();
			}
		}

	}

    /**
     * Asks remote/portal for the user name tied to the given session cookie. It shows no UI of its
     * own.
     */
    public static class RemotePortalTask
    extends BackgroundTask {
        /**
         * Captures up to the next quote after "user": ; for example, "user": "u1" gives u1. The
         * optional quote lets it step over an opening quote.
         */
        public final Pattern userPattern = Pattern.compile("\"user\": \"?(.*?)\"");
        public final Task target;
        public final String cookie;
        public final boolean verifyTls;
        public Uri portalUri;
        public String userName;

        public RemotePortalTask(Task task, String cookie, boolean verifyTls) {
            this.target = task;
            this.cookie = cookie;
            this.verifyTls = verifyTls;
        }

        @Override 
        public final void run() {
            Task task = this.target;
            SessionState.connecting = true;
            HttpsURLConnection connection = null;
            try {
                String serverAddress = task.getServer();
                // The first argument is a SpecialTask's own port, or -1 otherwise, and a result of
                // -1 is then read as no port.
                int port = ServerAddressParser.parsePort(task instanceof SpecialTask ? ((SpecialTask) task).getPort() : -1, serverAddress);
                String host = ServerAddressParser.parseHost(serverAddress);
                if (port != -1) {
                    serverAddress = host + ":" + port;
                }
                if (task.usesResolver()) {
                    this.portalUri = DnsResolver.buildUri(port, task.getResolverConfig(), host, "remote/portal").build();
                } else {
                    this.portalUri = new Uri.Builder().encodedAuthority(serverAddress).scheme("https").encodedPath("remote/portal")
                            .build();
                }
                connection = (HttpsURLConnection) new URL(this.portalUri.toString()).openConnection();
                if (this.verifyTls && !task.usesResolver()) {
                    SSLContext sslContext = TlsUtils.createSslContext();
                    if (sslContext != null) {
                        connection.setSSLSocketFactory(sslContext.getSocketFactory());
                    }
                }
                connection.setRequestMethod("GET");
                // The session cookie is sent under the name SVPNCOOKIE.
                connection.setRequestProperty("Cookie", "SVPNCOOKIE=" + this.cookie);
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(30000);
                // For resolver URIs, the Host header carries the plain host and hostname
                // verification is tied to the host parsed from the task's server string.
                if (task.usesResolver()) {
                    connection.setRequestProperty("Host", host);
                    connection.setHostnameVerifier(new HostnameVerifierImpl(ServerAddressParser.parseHost(task.getServer())));
                } else {
                    connection.setHostnameVerifier(TlsUtils.hostnameVerifier);
                }
                // Only a 200 response with a match sets userName; other statuses leave it null.
                if (connection.getResponseCode() == 200) {
                    String body = FileUtils.readStreamText(connection.getInputStream());
                    Matcher matcher = this.userPattern.matcher(body);
                    if (matcher.find()) {
                        this.userName = matcher.group(1);
                    }
                }
                // task.username and the reset happen only for a non-empty name. After any failure
                // the task is left as it was.
                if (!TextUtils.isEmpty(this.userName)) {
                    task.username = this.userName;
                    SessionState.resetConnectionState();
                }
            }
            catch (SocketTimeoutException socketTimeoutException) {
                // failures leave the user name unknown
            }
            catch (SSLHandshakeException sslHandshakeException) {
            }
            catch (IOException ioException) {
            }
            finally {
                if (connection != null) {
                    connection.disconnect();
                }
                // Cleared in finally, so the flag drops even when the request fails.
                SessionState.connecting = false;
            }
        }
    }

    /**
     * A confirmation dialog for accepting a gateway certificate, built through the activity helper
     * factory.
     */
    public static class ServerCertPrompt
    extends PromptFactory {
        public final Task target;
        public final String message;

        public ServerCertPrompt(Task task) {
            this.target = task;
            // An empty message selects the default text and the view-certificate button.
            this.message = "";
        }

        public ServerCertPrompt(Task task, String message) {
            this.target = task;
            this.message = message;
        }

        @Override 
        public final Prompt createActivityHelper(AbstractActivity activity, PromptCallback promptCallback) {
            PromptDialog.Builder dialogBuilder = new DefaultPromptBuilder(activity, promptCallback);
            dialogBuilder.listener = new CertAcceptListener(promptCallback);
            dialogBuilder.setTitle(StringResources.servercert_accept_confirmation_title);
            dialogBuilder.setPositiveButton(StringResources.servercert_accept_yes_label);
            dialogBuilder.setNegativeButton(StringResources.servercert_deny_label);
            String text = this.message;
            // Only the default-text form gets the neutral button text. A caller-supplied message
            // replaces the default text without it.
            if (TextUtils.isEmpty(text)) {
                dialogBuilder.setNeutralText(StringResources.servercerts_view_certificate);
                dialogBuilder.setMessage(StringResources.servercert_accept_confirmation_message);
            } else {
                dialogBuilder.setMessage(text);
            }
            return new PromptDialog(dialogBuilder);
        }

        public class CertAcceptListener
        extends DefaultPromptBuilder.DialogBuilderBase {
			public CertAcceptListener(PromptCallback promptCallback) {
                super(promptCallback);
            }

            @Override 
            public final void onNegative(PromptDialog promptDialog) {
                // Declining only closes the prompt; no session state changes.
                this.finish();
            }

            @Override
            public final void onNeutral(PromptDialog promptDialog) {
                this.finish();
                // Closes the prompt first, then starts a PortalLoginTask given this listener and
                // the prompt's task.
                PortalLoginTask portalLoginTask = new PortalLoginTask(this, ServerCertPrompt.this.target);
                AbstractApplication.run(portalLoginTask, new Void[0]);
            }

            /**
             * Turns the global verifyTls on and reruns the remote/info probe, the server's
             * certificate now taken as it is (TlsUtils).
             */
            @Override
            public final void onPositive(PromptDialog promptDialog) {
                super.onPositive(promptDialog);
                SessionState.verifyTls = true;
                RemoteInfoTask ritask = new RemoteInfoTask(ServerCertPrompt.this.target, true);
                AbstractApplication.run(ritask);
            }
        }
    }
    
    /**
     * Builds one text block for all certificates; an empty array gives "". Each X.509 certificate
     * adds labelled lines in a fixed order, with the labels taken from string resources.
     */
    public static String describeCertificates(Certificate[] certificates) {
        String certString = "";
        for (Certificate certificate : certificates) {
            if (certificate instanceof X509Certificate) {
                X509Certificate x509 = (X509Certificate)certificate;
                String cdname = x509.getSubjectDN().getName();
                // Takes the CN from the first CN= up to the next comma or the end; for example,
                // "CN=gw, O=Org" gives "gw". Without a CN the certificate line is left out, but
                // the other lines are kept.
                Matcher cdnmatch = Pattern.compile("CN=(.*?)(?:,|$)").matcher(cdname);
                String commonName;
                if (cdnmatch.find()) {
                    commonName = cdnmatch.group(1);
                }
                else {
                    commonName = "";
                }
                if (!TextUtils.isEmpty(commonName)) {
                    certString = ComposeHelper.builderOf(certString).append(AndroidEnv.resources.getString(StringResources.servercerts_certificate)).append(" ").append(commonName).append("\n").toString();
                }
                certString = ComposeHelper.builderOf(certString).append(AndroidEnv.resources.getString(StringResources.servercerts_subject)).append("\n").append(x509.getSubjectDN()).append("\n").toString();
                certString = ComposeHelper.builderOf(certString).append(AndroidEnv.resources.getString(StringResources.servercerts_version)).append(" ").append(x509.getVersion()).append("\n").toString();
                certString = ComposeHelper.builderOf(certString).append(AndroidEnv.resources.getString(StringResources.servercerts_sn)).append(" ").append(x509.getSerialNumber()).append("\n").toString();
                certString = ComposeHelper.builderOf(certString).append(AndroidEnv.resources.getString(StringResources.servercerts_sig_algo)).append(" ").append(x509.getSigAlgName()).append("\n").toString();
                certString = ComposeHelper.builderOf(certString).append(AndroidEnv.resources.getString(StringResources.servercerts_issuer)).append("\n").append(x509.getIssuerDN()).append("\n").toString();
                certString = ComposeHelper.builderOf(certString).append(AndroidEnv.resources.getString(StringResources.servercerts_validfrom)).append(" ").append(x509.getNotBefore()).append("\n").toString();
                certString = ComposeHelper.builderOf(certString).append(AndroidEnv.resources.getString(StringResources.servercerts_validto)).append(" ").append(x509.getNotAfter()).append("\n").toString();
                certString = ComposeHelper.builderOf(certString).append(AndroidEnv.resources.getString(StringResources.servercerts_public_key)).append(" ").append(x509.getPublicKey().getAlgorithm().toString()).append("\n").toString();
                // Both fingerprints hash the certificate's whole encoding from getEncoded,
                // rendered as colon-separated hex.
                certString = ComposeHelper.builderOf(certString).append(AndroidEnv.resources.getString(StringResources.servercerts_pub_key_sha1)).append("\n").append(SessionState.certificateDigest("SHA1", x509)).append("\n").toString();
                certString = ComposeHelper.builderOf(certString).append(AndroidEnv.resources.getString(StringResources.servercerts_pub_key_sha256)).append("\n").append(SessionState.certificateDigest("SHA256", x509)).append("\n").toString();
                // getBasicConstraints gives -1 for a certificate that is not a CA, and the path
                // length limit for a CA.
                int bc = x509.getBasicConstraints();
                certString = ComposeHelper.builderOf(certString).append(AndroidEnv.resources.getString(StringResources.servercerts_basic_constraint)).append(" ").append(bc).append("\n").toString();
            }
            // concatPlain with "\n\n" runs after every array entry, X.509 or not.
            certString = ActionNames.concatPlain(certString, "\n\n");
        }
        return certString;
    }
    
    /**
     * Produces uppercase hex pairs joined by colons, with none after the last; for example, {0x0A,
     * 0xAB} gives "0A:AB", and an empty array gives "".
     */
    public static String bytesToColonHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(2 * bytes.length);
        for (int i = 0; i < bytes.length; ++i) {
            // The byte is widened to int first: 0x0A gives "a", and 0xAB (-85) gives "ffffffab".
            String hex = Integer.toHexString(bytes[i]);
            int n = hex.length();
            // n is measured before padding, so a padded "0a" is never trimmed.
            if (n == 1) {
                hex = "0".concat(hex);
            }
            // negative bytes are sign-extended; keep the last two digits
            if (n > 2) {
                hex = hex.substring(n - 2, n);
            }
            sb.append(hex.toUpperCase());
            if (i >= bytes.length - 1) continue;
            sb.append(':');
        }
        return sb.toString();
    }
    
    /**
     * Returns the digest of the certificate's encoding as colon hex. It returns null when the
     * algorithm is not available or the certificate cannot be encoded.
     */
    public static String certificateDigest(String digestAlg, X509Certificate certificate) {
        try {
            MessageDigest temp = MessageDigest.getInstance(digestAlg);
            byte[] digest = temp.digest(certificate.getEncoded());
            return SessionState.bytesToColonHex(digest);
        }
        catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            noSuchAlgorithmException.toString();
        }
        catch (CertificateEncodingException certificateEncodingException) {
            certificateEncodingException.toString();
        }
        return null;
    }

    /**
     * The IKEv2 tunnel is up (VpnTunnelController2.saveConnectionPrefs). The code gives this
     * step nothing to do.
     */
    public static void notifyEstablished() {
    }

    /** The SSL-VPN process has the certificate password: a profile that does not save it forgets it. */
    public static void notifyCertificate() {
        certificatePassword = null;
    }

    /**
     * Restores verifyTls to its start value and clears serverUrl. sessionCookie and
     * certificatePassword are left untouched.
     */
    public static void resetConnectionState() {
        verifyTls = ConfigFlags.isCertCheckEnabled() == false;
        serverUrl = "";
    }

    /**
     * Clears the stored cookie and all cookies held by the WebView CookieManager; nothing is
     * removed from the manager when getInstance returns null.
     */
    public static void clearCookies() {
        sessionCookie = "";
        CookieManager cookieManager = CookieManager.getInstance();
        if (cookieManager != null) {
            cookieManager.removeAllCookie();
        }
    }
    
    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    public static void fetchRemoteInfo(Task task) {
        // Computed fresh from ConfigFlags, so an acceptance stored earlier in
        // SessionState.verifyTls is not passed on to this probe.
        boolean verifyTls = !ConfigFlags.isCertCheckEnabled();
        if (task.isSsoEnabled()) {
            if (task instanceof IpsecProfile) {
                PageLoadParams.start(task, verifyTls);
            } else {
                AbstractApplication.run(new RemoteInfoTask(task, verifyTls));
            }
        } else {
            LoginCredentialsDialog.connect(task);
        }
    }
}
