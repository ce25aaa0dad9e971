/*
 * Fetches a page over HTTPS in the background, keeps the first single-quoted text of a 200
 * response in scriptUrl, and onPostExecute then loads it in the WebView. Timeouts and other I/O
 * errors instead post UiRunnable codes 3 and 4 to the UI thread, and an opened connection is
 * always disconnected.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.WebView;

import f0.android.AndroidEnv;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class WebPageLoadTask extends BaseAsyncTask {
  public static final int defaultCode;
  public String scriptUrl;
  public HttpsURLConnection connection;
  public final PageLoadParams task;
  public final WebView webView;

  public WebPageLoadTask(PageLoadParams task, WebView webView) {
    super();

    this.task = task;
    this.webView = webView;
  }

  @Override
  public final Object doInBackground(Object[] args) {
    PageLoadParams task = this.task;

    try {
      String url = task.request.getUrl();
      connection = (HttpsURLConnection) (new URL(url)).openConnection();
      connection.setRequestMethod("GET");
      // Both limits are 30 seconds; exceeding either ends in the SocketTimeoutException branch.
      connection.setConnectTimeout(30000);
      connection.setReadTimeout(30000);

      if (task.sslEnabled) {
        Task request = task.request;
        // The custom SSL factory is set only without a resolver; a null context keeps the default
        // factory.
        if (!request.usesResolver()) {
          SSLContext sslContext = TlsUtils.createSslContext();
          if (sslContext != null) {
            connection.setSSLSocketFactory(sslContext.getSocketFactory());
          }
        }
      }

      Task request = task.request;
      // With a resolver, both the Host header and the hostname check use request.getHost() rather
      // than the URL's host.
      if (request.usesResolver()) {
        connection.setRequestProperty("Host", request.getHost());
        connection.setHostnameVerifier(new HostnameVerifierImpl(ServerAddressParser.parseHost(request.getHost())));
      }
      else {
        connection.setHostnameVerifier(TlsUtils.hostnameVerifier);
      }

      if (connection.getResponseCode() == 200) {
        String body = FileUtils.readStreamText(connection.getInputStream());
        // Text between single quotes in the response
        Matcher matcher = Pattern.compile("(?<=')[^']+", Pattern.CASE_INSENSITIVE).matcher(body);
        // Only the first match is kept; for a body f('abc') it is abc.
        if (matcher.find()) {
          scriptUrl = matcher.group();
        }
      }
      else {
        // The error body is read and dropped, leaving scriptUrl unset.
        connection.getResponseCode();
        FileUtils.readStreamText(connection.getErrorStream());
      }
    } catch (SocketTimeoutException timeout) {
      // SocketTimeoutException is an IOException, so it must be caught before the broader branch.
      AndroidEnv.app.runUi(new UiRunnable(3));
    } catch (IOException failure) {
      AndroidEnv.app.runUi(new UiRunnable(4));
    } finally {
      // Null when the URL or openConnection failed before assignment.
      HttpsURLConnection current = connection;
      if (current != null) {
        current.disconnect();
      }

    }

    return null;
  }

  @Override
  public final void onPostExecute(Object result) {
    // A null or empty scriptUrl leaves the WebView untouched.
    if (!TextUtils.isEmpty(scriptUrl)) {
      webView.loadUrl(scriptUrl);
    }
  }

  static {
    defaultCode = 0;
  }
}
