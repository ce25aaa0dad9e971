package alterel.vpn.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the SSL-VPN gateway, another program: HTTPS on a free local port with a test
 * certificate it makes (keytool), answering what the app asks: remote/info, remote/logincheck
 * (a session cookie for the one user and password it knows, none otherwise) and remote/portal;
 * for single sign-on, remote/info's sso_port (a free local port for the app's callback),
 * remote/saml/start (the identity provider, not rebuilt, signs in the one user: the browser is sent
 * to that port with an id) and remote/saml/auth_id (the id's session cookie).
 */
public final class SslVpnGateway {
    private final HttpsServer server;
    private final String user;
    private final String password;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> authIds = new HashMap<>();
    private final int ssoPort;

    public SslVpnGateway(String user, String password) throws Exception {
        this.user = user;
        this.password = password;
        File dir = Files.createTempDirectory("gateway").toFile();
        File keys = new File(dir, "gateway.p12");
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-alias", "gateway", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", keys.getPath(), "-storepass", "gateway").inheritIO().start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            store.load(in, "gateway".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, "gateway".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            ssoPort = free.getLocalPort();
        }
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/remote/info", ex -> answer(ex, 200, "<html>sso_port='" + ssoPort + "'</html>"));
        server.createContext("/remote/logincheck", this::loginCheck);
        server.createContext("/remote/portal", this::portal);
        server.createContext("/remote/saml/start", this::samlStart);
        server.createContext("/remote/saml/auth_id", this::samlAuthId);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void loginCheck(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        if (user.equals(form.get("username")) && password.equals(form.get("credential"))) {
            ex.getResponseHeaders().add("Set-Cookie", "SVPNCOOKIE=" + session(user) + "; path=/; secure; httponly");
            answer(ex, 200, "ret=1,redir=/remote/index");
        } else {
            ex.getResponseHeaders().add("Set-Cookie", "SVPNCOOKIE=; path=/; secure; httponly");
            answer(ex, 200, "ret=0,redir=/remote/login?&err=sslvpn_login_permission_denied");
        }
    }

    private String session(String name) {
        String cookie = Integer.toHexString((name + System.nanoTime()).hashCode());
        synchronized (sessions) {
            sessions.put(cookie, name);
        }
        return cookie;
    }

    private void samlStart(HttpExchange ex) throws IOException {
        String id = Integer.toHexString((ex.getRequestURI() + user + System.nanoTime()).hashCode());
        synchronized (authIds) {
            authIds.put(id, user);
        }
        ex.getResponseHeaders().add("Location", "http://127.0.0.1:" + ssoPort + "/?id=" + id);
        answer(ex, 302, "");
    }

    private void samlAuthId(HttpExchange ex) throws IOException {
        String name;
        synchronized (authIds) {
            name = authIds.remove(String.valueOf(ex.getRequestURI().getQuery()).replace("id=", ""));
        }
        if (name != null) {
            ex.getResponseHeaders().add("Set-Cookie", "SVPNCOOKIE=" + session(name) + "; path=/; secure; httponly");
        }
        answer(ex, name == null ? 403 : 200, "");
    }

    private void portal(HttpExchange ex) throws IOException {
        String cookie = String.valueOf(ex.getRequestHeaders().getFirst("Cookie")).replace("SVPNCOOKIE=", "");
        String name;
        synchronized (sessions) {
            name = sessions.get(cookie);
        }
        answer(ex, name == null ? 403 : 200, name == null ? "" : "{\"user\": \"" + name + "\"}");
    }

    private static void answer(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
