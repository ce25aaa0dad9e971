package unnamed;

import f0.android.AbstractActivity;

import alterel.challenge.ChallengeInputActivity;

/**
 * Controller of the challenge input activity; holds the gateway's challenge message its dialog
 * shows.
 */
public final class ChallengeInputController extends ActivityController {
    public String message;

    public ChallengeInputController() {
        super((Class<AbstractActivity>) (Class) ChallengeInputActivity.class);
    }

    public void show() {
        showDialog(new ChallengeInputDialogFactory());
    }
}
