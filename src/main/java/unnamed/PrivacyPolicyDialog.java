/*
 * Builds one of two dialogs for showing a privacy policy. With an empty or null url it inflates a
 * local layout whose text holds two bracketed link targets, turns them into clickable spans and
 * offers an agree button; otherwise it shows the page in a WebView with an OK button. Both dialogs
 * get the same title and clear the dismiss and cancel listeners.
 */
package unnamed;

import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import f0.android.AbstractActivity;
import f0.android.AndroidEnv;

public class PrivacyPolicyDialog extends PromptFactory {

	public final String url;
	
	public PrivacyPolicyDialog() {
		this.url = "";
	}

	public PrivacyPolicyDialog(String url) {
		this.url = url;
	}
	
	@Override
	public final Prompt createActivityHelper(AbstractActivity activity, PromptCallback dialogContext) {

		// The no-argument constructor stores an empty string, so dialogs it creates always take
		// this branch.
		if (TextUtils.isEmpty(url)) {
			View v = AndroidEnv.layoutInflater.inflate(LayoutResources.dlg_privacy_policy, null);

			TextView t = (TextView) v.findViewById(ViewIds.explanation_text);
			// LinkMovementMethod is what makes the spans set below react to taps.
			t.setMovementMethod(LinkMovementMethod.getInstance());

			Spannable sp = (Spannable) t.getText();

			EulaLinkSpan eulaLink = new EulaLinkSpan(this, dialogContext);
			PrivacyLinkSpan privacyLink = new PrivacyLinkSpan(this,
					dialogContext);

			// the links are the texts between the first and the second pair of angle brackets
			String text = t.getText().toString();
			// The text must hold two bracket pairs. In "Read <Terms> and <Policy>" the first span
			// runs from 6 to 11, covering Terms, and the second from 18 to 24, covering Policy;
			// the brackets stay in the text.
			sp.setSpan(eulaLink, text.indexOf("<") + 1, text.indexOf(">"),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			sp.setSpan(privacyLink, text.indexOf("<",
					text.indexOf("<") + 1) + 1, text.indexOf(">",
					text.indexOf(">") + 1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			PromptDialog.Builder b = new DefaultPromptBuilder(activity, dialogContext);

			b.setTitle(StringResources.dlg_privpolicy_title);
			b.setView(v, true);
			b.setPositiveButton(StringResources.dlg_privpolicy_agree_button);
			b.onDismissListener = null;
			b.onCancelListener = null;
			b.listener = new PrivacyPolicyCallback(this, dialogContext);

			return new PromptDialog(b);
		} else {
			
			View v = AndroidEnv.layoutInflater.inflate(LayoutResources.dlg_webview, null);
			
			WebView wv = (WebView) v.findViewById(ViewIds.webview);
			
			WebSettings s = wv.getSettings();
			s.setBuiltInZoomControls(true);
			s.setJavaScriptCanOpenWindowsAutomatically(true);
			s.setDomStorageEnabled(true);
			s.setJavaScriptEnabled(true);
			s.setLoadWithOverviewMode(true);
			s.setUseWideViewPort(true);
			
			// other documents are shown through the Google Docs viewer
			String loadUrl = !"https://www.vendor.example/corporate/about-us/privacy.html".equals(url) ? "https://docs.google.com/gview?embedded=true&url=" + url :  url;
			
			wv.setWebViewClient(new PolicyWebViewClient(this));
			
			PromptDialog.Builder b = new DefaultPromptBuilder(activity, dialogContext);

			b.setTitle(StringResources.dlg_privpolicy_title);
			b.setView(v, true);
			b.setPositiveButton(android.R.string.ok);
			b.onDismissListener = null;
			b.onCancelListener = null;
			b.listener = new NavigateBackListener(this, dialogContext);

			// Loads the url itself when it equals the one fixed page it is compared with, and
			// otherwise the url embedded in the document viewer query, after the WebView client
			// has been set.
			wv.loadUrl(loadUrl);
			
			return new PromptDialog(b);
		}
	}
}
