package unnamed;

import android.webkit.WebViewClient;

/**
 * Keeps the policy page's links in the privacy policy dialog's WebView.
 */
public class PolicyWebViewClient extends WebViewClient {
    public final PrivacyPolicyDialog owner;

    public PolicyWebViewClient(PrivacyPolicyDialog owner) {
        this.owner = owner;
    }
}
