package unnamed;

import f0.android.AbstractActivity;

import alterel.app.AlteRelApplication;
import alterel.start.StartActivity;

/**
 * Confirm action that closes the start activity, quits the application, then marks this prompt
 * complete.
 */
public class QuitAppTask extends DefaultPromptBuilder.DialogBuilderBase {

	public final TwoFactorDialogFactory controller;
	public final PromptCallback parentTask;

	public QuitAppTask(TwoFactorDialogFactory controller, PromptCallback parentTask) {
		super(parentTask);
		this.controller = controller;
		this.parentTask = parentTask;
	}

	@Override
	public final void onPositive(PromptDialog dialogHost) {

		dialogHost.params.view = null;

		controller.getClass();

		parentTask.dismiss();
		controller.listener.getClass();
		// The start activity may already be gone, so a null result is checked before finishing it.
		final var LOCK = StartActivity.CONTROLLER.getActivity();
		AbstractActivity startActivity = LOCK;
		if (startActivity != null) {

			// Finish start activity
			startActivity.finish();
		}

		// Quit runs after the start activity is finished and before finish(), so the prompt
		// completes last.
		AlteRelApplication.quit();

		finish();
	}
}
