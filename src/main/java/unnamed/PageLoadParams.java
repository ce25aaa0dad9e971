package unnamed;

import android.webkit.WebView;

import alterel.main.main.MainActivity;
import f0.android.AbstractActivity;
import f0.android.AbstractApplication;

/**
 * What WebPageLoadTask loads: the tunnel whose single sign-on page it fetches, and whether the
 * gateway's certificate is taken as it is (TlsUtils).
 */
public final class PageLoadParams {
    public final Task request;
    public final boolean sslEnabled;

    public PageLoadParams(Task request, boolean sslEnabled) {
        this.request = request;
        this.sslEnabled = sslEnabled;
    }

    /**
     * Shows the tunnel's single sign-on page in a dialog on the main screen.
     */
    public static void start(Task task, boolean sslEnabled) {
        AbstractActivity activity = MainActivity.CONTROLLER.getActivity();
        WebView webView = new WebView(activity);
        PromptDialog.Builder builder = new PromptDialog.Builder(activity);
        builder.setView(webView, false);
        builder.show();
        AbstractApplication.run(new WebPageLoadTask(new PageLoadParams(task, sslEnabled), webView));
    }
}
