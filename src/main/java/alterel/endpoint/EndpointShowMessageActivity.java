package alterel.endpoint;

import android.os.Bundle;

import f0.android.AbstractActivity;

import unnamed.EndpointMessageController;
import unnamed.EndpointMessageDialog;

/**
 * Shares one static controller across instances, which is bound before the message dialog opens.
 */
public class EndpointShowMessageActivity extends AbstractActivity<EndpointMessageController> {

	public static final EndpointMessageController CONTROLLER = new EndpointMessageController();

	public EndpointShowMessageActivity() {
		super(CONTROLLER);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CONTROLLER.bindActivity(this);
		// A new dialog opens on every creation, including after recreation.
		openDialog(new EndpointMessageDialog());
	}
}
