/*
 * Shows the endpoint's message in a dialog titled with the app name, with only an OK button.
 */
package unnamed;

import android.text.TextUtils;

import f0.android.AbstractActivity;
import f0.android.AndroidEnv;

import alterel.endpoint.EndpointShowMessageActivity;

public class EndpointMessageDialog extends PromptFactory {
	@Override
	public final Prompt createActivityHelper(final AbstractActivity abstractActivity, final PromptCallback promptCallback) {
		final String message = EndpointShowMessageActivity.CONTROLLER.message;
		// A null or empty message finishes the activity and returns null instead of a dialog, so
		// callers must cope with no prompt.
		if (TextUtils.isEmpty(message)) {
			abstractActivity.finish();
			return null;
		}
		final DefaultPromptBuilder promptDialogBuilder = new DefaultPromptBuilder(abstractActivity, promptCallback);
		promptDialogBuilder.title = AndroidEnv.appName;
		promptDialogBuilder.setMessage(message);
		promptDialogBuilder.listener = new EndpointMessageCallback(this, promptCallback, abstractActivity);
		promptDialogBuilder.setPositiveButton(android.R.string.ok);
		promptDialogBuilder.negativeText = null;
		return new PromptDialog(promptDialogBuilder);
	}
}
