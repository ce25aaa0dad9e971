/*
 * Builds the dialog that asks the user to answer a challenge. It inflates the dialog layout, shows
 * the message held by the shared challenge controller, and lets an eye button toggle how the
 * entered text is shown. The callback gets the EditText so it can read the answer.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import f0.android.AbstractActivity;
import f0.android.AndroidEnv;

import alterel.challenge.ChallengeInputActivity;

public class ChallengeInputDialogFactory extends PromptFactory {
	public final AppState2 lifecycle;

	public ChallengeInputDialogFactory() {
		// Fixed at construction, so the factory keeps the connection that was current when it was
		// made.
		lifecycle = AppServices.getCurrentConnection();
	}

	@Override
	public final Prompt createActivityHelper(final AbstractActivity abstractActivity, final PromptCallback promptCallback) {
		final View inflate = AndroidEnv.layoutInflater.inflate(LayoutResources.dlg_challenge_input, null);
		final View viewById = inflate.findViewById(ViewIds.msgLabel);
		final ChallengeInputController controller = ChallengeInputActivity.CONTROLLER;
		final String message = controller.message;
		((TextView)viewById).setText(message);
		final EditText editText = (EditText)inflate.findViewById(ViewIds.inputText);
		((AppCompatImageView)inflate.findViewById(ViewIds.toggle_show_password_btn)).setOnClickListener(new PasswordToggleListener(editText));
		final DefaultPromptBuilder promptDialogBuilder = new DefaultPromptBuilder(abstractActivity, promptCallback);
        promptDialogBuilder.setView(inflate, true);
        promptDialogBuilder.setPositiveButton(android.R.string.ok);
        promptDialogBuilder.setNegativeButton(android.R.string.cancel);
        // A skip button is added only when the message contains "will expire in" in any letter
        // case. Otherwise the neutral button stays absent, leaving only OK and Cancel.
        if (message.toLowerCase().contains("will expire in")) {
            promptDialogBuilder.neutralText = AndroidEnv.resources.getString(StringResources.skip_title);
        }
        else {
            promptDialogBuilder.neutralText = null;
        }
		promptDialogBuilder.listener = new ChallengeInputCallback(this, promptCallback, editText);
		return new PromptDialog(promptDialogBuilder);
	}
}
