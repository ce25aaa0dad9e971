package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import f0.android.AbstractActivity;

/**
 * The onboarding's web login in a dialog, where no browser tab can be opened: the page of the
 * url; with closeActivity, closing the dialog also closes the activity that shows it.
 */
public final class WebLoginDialog extends PromptFactory {
    public final boolean closeActivity;
    public final String url;

    public WebLoginDialog(boolean closeActivity, String url) {
        this.closeActivity = closeActivity;
        this.url = url;
    }

    @Override
    public final Prompt createActivityHelper(final AbstractActivity activity, PromptCallback callback) {
        WebView page = new WebView(activity);
        page.setWebViewClient(new WebViewClient());
        page.getSettings().setJavaScriptEnabled(true);
        page.loadUrl(url);
        PromptDialog.Builder builder = new DefaultPromptBuilder(activity, callback);
        builder.setView(page, false);
        builder.setNegativeButton(android.R.string.cancel);
        builder.listener = new DefaultPromptBuilder.DialogBuilderBase(callback) {
            @Override
            public void onCancel() {
                finish();
                if (closeActivity) {
                    activity.finish();
                }
            }

            @Override
            public void onNegative(PromptDialog dialog) {
                onCancel();
            }
        };
        return new PromptDialog(builder);
    }
}
