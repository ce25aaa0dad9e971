package alterel.fortitoken;

import android.os.Bundle;

import alterel.app.AppSettings;
import f0.android.AbstractActivity;

import unnamed.AppServices;
import unnamed.TokenInputController;

/**
 * The token code prompt's activity; every instance binds itself to the one static controller,
 * whose token prompt (TokenInputDialog) it shows.
 */
public class InputTokenActivity extends AbstractActivity<TokenInputController> {
	public static final TokenInputController CONTROLLER = new TokenInputController();

	public InputTokenActivity() {
		super(CONTROLLER);
	}

	/**
	 * The code the user gave (typed, or read from the token app with the PIN) goes to the
	 * controller, and the prompt's activity closes.
	 */
	public static void submitToken(AbstractActivity activity, String code) {
		CONTROLLER.token = code;
		activity.finish();
	}

	/**
	 * The user gave no code: the prompt's activity closes.
	 */
	public static void cancelTokenInput(AbstractActivity activity) {
		activity.finish();
	}

	/**
	 * The connection that asked for the code is ended, and the prompt's activity closes.
	 */
	public static void disconnect(AbstractActivity activity) {
		AppSettings.applicationState.disconnect(AppServices.getCurrentConnection().profile, true);
		activity.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CONTROLLER.bindActivity(this);
	}
}
