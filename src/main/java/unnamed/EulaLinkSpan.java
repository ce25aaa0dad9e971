/*
 * A clickable text span. Each click dismisses the prompt through its callback, then has the start
 * activity's controller open a new privacy-policy dialog for the EULA document.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

import alterel.start.StartActivity;

public class EulaLinkSpan extends ClickableSpan{
	
	public final PrivacyPolicyDialog link;
	public final PromptCallback analytics;
	
	public EulaLinkSpan(PrivacyPolicyDialog link, PromptCallback analytics) {
		super();
		this.link = link;
		this.analytics = analytics;
	}

	@Override
	public final void onClick(View widget) {
		analytics.dismiss();
		StartActivity.CONTROLLER.openDialog(new PrivacyPolicyDialog("http://www.vendor.example/doc/legal/EULA.pdf"));
	}
	
	
}
