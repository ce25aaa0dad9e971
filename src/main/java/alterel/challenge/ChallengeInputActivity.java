package alterel.challenge;

import android.os.Bundle;

import f0.android.AbstractActivity;

import unnamed.AppServices;
import unnamed.ChallengeInputController;
import unnamed.ChallengeInputDialogFactory;

/**
 * The dialog is shown on every resume rather than once at creation.
 */
public class ChallengeInputActivity extends AbstractActivity<ChallengeInputController> {

	public static final ChallengeInputController CONTROLLER = new ChallengeInputController();

	public ChallengeInputActivity() {
		super(CONTROLLER);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CONTROLLER.bindActivity(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		AppServices.notifyResumed();
		// Runs on each resume, so returning to the activity re-presents the challenge prompt.
		CONTROLLER.showDialog(new ChallengeInputDialogFactory());
	}
}
