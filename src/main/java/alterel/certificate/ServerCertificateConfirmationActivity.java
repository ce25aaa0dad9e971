package alterel.certificate;

import android.os.Bundle;

import f0.android.AbstractActivity;

import unnamed.ServerCertificateConfirmationEntry;
import unnamed.ServerCertificateDialog;

/**
 * One shared static controller serves every instance, so a recreated activity rebinds to the same
 * controller state.
 */
public class ServerCertificateConfirmationActivity extends AbstractActivity<ServerCertificateConfirmationEntry> {

	public static final ServerCertificateConfirmationEntry CONTROLLER = new ServerCertificateConfirmationEntry();

	public ServerCertificateConfirmationActivity() {
		super(CONTROLLER);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binding must follow super.onCreate so the controller sees an initialised activity before
		// the dialog opens.
		CONTROLLER.bindActivity(this);
		openDialog(new ServerCertificateDialog());
	}
}
