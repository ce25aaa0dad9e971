package unnamed;

import android.app.AlertDialog;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the policy page's links in the privacy policy dialog's WebView; a certificate error on the
 * page asks whether to load it anyway (SslProceedListener) or stop (SslDialogClickListener).
 */
public class PolicyWebViewClient extends WebViewClient {
    public final PrivacyPolicyDialog owner;

    public PolicyWebViewClient(PrivacyPolicyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The WebView is inflated with the app's context; its window's is the policy dialog's.
        new AlertDialog.Builder(view.getRootView().getContext())
                .setTitle(StringResources.servercert_accept_confirmation_title)
                .setMessage(StringResources.servercert_accept_confirmation_message)
                .setPositiveButton(StringResources.servercert_accept_yes_label, new SslProceedListener(this, handler))
                .setNegativeButton(StringResources.servercert_deny_label, new SslDialogClickListener(this, handler))
                .show();
    }
}
