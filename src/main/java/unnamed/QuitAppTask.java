package unnamed;

import f0.android.AbstractActivity;

import alterel.app.AlteRelApplication;
import alterel.start.StartActivity;

/**
 * Confirm action that closes the start activity, quits the application, then marks this prompt
 * complete.
 */
public class QuitAppTask extends DefaultPromptBuilder.DialogBuilderBase {

	public final QuitController controller;
	public final PromptCallback parentTask;

	public QuitAppTask(QuitController controller, PromptCallback parentTask) {
		super(parentTask);
		this.controller = controller;
		this.parentTask = parentTask;
	}

	@Override
	public final void onConfirm(PromptDialog dialogHost) {

		dialogHost.host.view = null;

		controller.getClass();

		parentTask.dismiss();
		controller.delegate.getClass();
		// The start activity may already be gone, so a null result is checked before finishing it.
		final var LOCK = StartActivity.CONTROLLER.getActivity();
		AbstractActivity startActivity = LOCK;
		if (startActivity != null) {

			// Finish start activity
			startActivity.finish();
		}

		// Quit runs after the start activity is finished and before complete(), so the prompt
		// completes last.
		AlteRelApplication.quit();

		complete();
	}
}
