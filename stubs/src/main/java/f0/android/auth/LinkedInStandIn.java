package f0.android.auth;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONObject;

/**
 * Stand-in for the LinkedIn sign-in service, which is not rebuilt: a small local HTTPS proxy. A device whose proxy
 * setting points at this machine (https.proxyHost/https.proxyPort) and that trusts {@link #trust()} reaches it for any
 * host; it signs a certificate for each host it is asked to CONNECT to (with the JDK's keytool) and answers the
 * OAuth 2.0 calls that LinkedInOAuth20Activity makes, computing each answer from the request:
 * the sign-in form posted to the authorization page redirects to redirect_uri with a code that holds the member's
 * first name, last name and e-mail; the token call turns that code into an access token; the profile and e-mail
 * calls read the member back out of the bearer token.
 */
public final class LinkedInStandIn implements Closeable {
  public final int port;
  private final ServerSocket server;
  private final File dir;
  private final Map<String, SSLContext> hosts = new HashMap<>();

  public LinkedInStandIn() throws Exception {
    dir = Files.createTempDirectory("linkedin-stand-in").toFile();
    keytool(null, "-genkeypair", "-alias", "ca", "-keyalg", "EC", "-dname", "CN=Stand-in CA", "-ext", "bc:c", "-validity", "2");
    server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    port = server.getLocalPort();
    Thread thread = new Thread(() -> {
      while (!server.isClosed()) {
        try {
          Socket socket = server.accept();
          new Thread(() -> serve(socket)).start();
        } catch (IOException e) {
          return;
        }
      }
    }, "linkedin-stand-in");
    thread.setDaemon(true);
    thread.start();
  }

  /** The trust a device gives this stand-in: its certificate authority as the only anchor. */
  public SSLContext trust() throws Exception {
    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    tmf.init(keyStore());
    SSLContext context = SSLContext.getInstance("TLS");
    context.init(null, tmf.getTrustManagers(), null);
    return context;
  }

  @Override
  public void close() throws IOException {
    server.close();
  }

  private void serve(Socket socket) {
    try (Socket s = socket) {
      InputStream in = s.getInputStream();
      String[] line = readLine(in).split(" ");
      while (!readLine(in).isEmpty()) {
      }
      if (!"CONNECT".equals(line[0])) {
        s.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
        return;
      }
      String host = line[1].substring(0, line[1].lastIndexOf(':'));
      s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
      SSLSocket tls = (SSLSocket) context(host).getSocketFactory().createSocket(s, host, s.getPort(), true);
      tls.setUseClientMode(false);
      while (answer(tls.getInputStream(), tls.getOutputStream())) {
      }
    } catch (Exception e) {
      // a client that went away
    }
  }

  /** Reads one request and answers it; false at the end of the stream. */
  private boolean answer(InputStream in, OutputStream out) throws Exception {
    String first = readLine(in);
    if (first.isEmpty()) {
      return false;
    }
    String[] line = first.split(" ");
    Map<String, String> headers = new HashMap<>();
    for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
      int colon = h.indexOf(':');
      headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
    }
    byte[] body = new byte[Integer.parseInt(headers.getOrDefault("content-length", "0"))];
    for (int n = 0; n < body.length; ) {
      n += Math.max(0, in.read(body, n, body.length - n));
    }
    int q = line[1].indexOf('?');
    String path = q < 0 ? line[1] : line[1].substring(0, q);
    Map<String, String> query = form(q < 0 ? "" : line[1].substring(q + 1));
    Map<String, String> posted = form(new String(body, StandardCharsets.UTF_8));
    String bearer = headers.getOrDefault("authorization", "");
    String[] member = bearer.startsWith("Bearer at-") ? member(bearer.substring(10)) : null;

    String status = "200 OK";
    String type = "application/json";
    String location = null;
    String text;
    if (path.endsWith("/authorization") && "POST".equals(line[0])) {
      status = "302 Found";
      String code = Base64.getUrlEncoder().withoutPadding().encodeToString(
          (posted.get("first") + "\n" + posted.get("last") + "\n" + posted.get("email")).getBytes(StandardCharsets.UTF_8));
      location = query.get("redirect_uri") + "?code=" + code + "&state=" + URLEncoder.encode(query.get("state"), "UTF-8");
      text = "";
    } else if (path.endsWith("/authorization")) {
      type = "text/html";
      text = "<form method=post><input name=first><input name=last><input name=email><input type=submit></form>";
    } else if (path.endsWith("/accessToken") && "authorization_code".equals(posted.get("grant_type"))
        && posted.get("client_id") != null && member(posted.get("code")) != null) {
      text = "{\"access_token\":" + JSONObject.quote("at-" + posted.get("code")) + ",\"expires_in\":5184000}";
    } else if (path.endsWith("/me") && member != null) {
      text = "{\"localizedFirstName\":" + JSONObject.quote(member[0]) + ",\"localizedLastName\":" + JSONObject.quote(member[1]) + "}";
    } else if (path.endsWith("/clientAwareMemberHandles") && member != null) {
      text = "{\"elements\":[{\"primary\":true,\"type\":\"EMAIL\",\"handle~\":{\"emailAddress\":" + JSONObject.quote(member[2]) + "}}]}";
    } else {
      status = path.endsWith("/accessToken") ? "400 Bad Request" : "401 Unauthorized";
      text = "{\"error\":\"invalid_request\"}";
    }
    byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
    out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + bytes.length
        + (location != null ? "\r\nLocation: " + location : "") + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
    out.write(bytes);
    out.flush();
    return true;
  }

  /** The member a code names: first name, last name, e-mail; null when it names none. */
  private static String[] member(String code) {
    try {
      String[] member = new String(Base64.getUrlDecoder().decode(code), StandardCharsets.UTF_8).split("\n", -1);
      return member.length == 3 ? member : null;
    } catch (RuntimeException e) {
      return null;
    }
  }

  private static Map<String, String> form(String text) throws Exception {
    Map<String, String> map = new HashMap<>();
    for (String pair : text.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
      }
    }
    return map;
  }

  private static String readLine(InputStream in) throws IOException {
    ByteArrayOutputStream line = new ByteArrayOutputStream();
    for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
      if (c != '\r') {
        line.write(c);
      }
    }
    return line.toString("UTF-8");
  }

  /** A server context with a certificate for the host, signed by the stand-in's authority. */
  private synchronized SSLContext context(String host) throws Exception {
    SSLContext context = hosts.get(host);
    if (context == null) {
      keytool(null, "-genkeypair", "-alias", host, "-keyalg", "EC", "-dname", "CN=" + host, "-validity", "2");
      byte[] request = keytool(null, "-certreq", "-alias", host);
      byte[] cert = keytool(request, "-gencert", "-alias", "ca", "-rfc", "-validity", "2", "-ext", "san=dns:" + host);
      KeyStore store = keyStore();
      Certificate[] chain = {CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(cert)),
          store.getCertificate("ca")};
      KeyStore keys = KeyStore.getInstance("PKCS12");
      keys.load(null, null);
      keys.setKeyEntry(host, (PrivateKey) store.getKey(host, "stand-in".toCharArray()), "stand-in".toCharArray(), chain);
      KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      kmf.init(keys, "stand-in".toCharArray());
      context = SSLContext.getInstance("TLS");
      context.init(kmf.getKeyManagers(), null, null);
      hosts.put(host, context);
    }
    return context;
  }

  private KeyStore keyStore() throws Exception {
    KeyStore store = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(new File(dir, "keys.p12"))) {
      store.load(in, "stand-in".toCharArray());
    }
    return store;
  }

  private byte[] keytool(byte[] input, String... args) throws Exception {
    String[] command = new String[args.length + 5];
    command[0] = new File(System.getProperty("java.home"), "bin/keytool").getPath();
    System.arraycopy(args, 0, command, 1, args.length);
    System.arraycopy(new String[] {"-keystore", new File(dir, "keys.p12").getPath(), "-storepass", "stand-in"}, 0,
        command, args.length + 1, 4);
    Process process = new ProcessBuilder(command).start();
    if (input != null) {
      try (OutputStream out = process.getOutputStream()) {
        out.write(input);
      }
    }
    byte[] output = process.getInputStream().readAllBytes();
    if (process.waitFor() != 0) {
      throw new IOException("keytool " + args[0] + ": " + new String(process.getErrorStream().readAllBytes()));
    }
    return output;
  }
}
