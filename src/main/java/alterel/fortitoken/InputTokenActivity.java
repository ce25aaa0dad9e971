package alterel.fortitoken;

import android.os.Bundle;

import f0.android.AbstractActivity;

import unnamed.TokenInputController;

/**
 * The token code prompt's activity; every instance binds itself to the one static controller.
 * The token dialog (TokenInputDialog) is not in the build yet: this activity only comes forward.
 */
public class InputTokenActivity extends AbstractActivity<TokenInputController> {
	public static final TokenInputController CONTROLLER = new TokenInputController();

	public InputTokenActivity() {
		super(CONTROLLER);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CONTROLLER.bindActivity(this);
	}
}
