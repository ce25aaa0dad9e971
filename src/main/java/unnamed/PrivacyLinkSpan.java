package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

import alterel.start.StartActivity;

/**
 * The privacy policy link in the privacy policy text: shows the policy's page.
 */
public class PrivacyLinkSpan extends ClickableSpan {
    public final PrivacyPolicyDialog link;
    public final PromptCallback callback;

    public PrivacyLinkSpan(PrivacyPolicyDialog link, PromptCallback callback) {
        super();
        this.link = link;
        this.callback = callback;
    }

    @Override
    public final void onClick(View widget) {
        callback.dismiss();
        StartActivity.CONTROLLER.openDialog(new PrivacyPolicyDialog("https://www.vendor.example/corporate/about-us/privacy.html"));
    }
}
