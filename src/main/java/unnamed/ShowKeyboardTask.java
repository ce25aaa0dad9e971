package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class ShowKeyboardTask implements Runnable {
	public final AlertDialog mDlg;
	public final AlertDialog.Builder mBuilder;
	
	public ShowKeyboardTask(AlertDialog dialog, AlertDialog.Builder builder) {
		this.mDlg = dialog;
		this.mBuilder = builder;
	}

	@Override
	public final void run() {
		AlertDialog alert = this.mDlg;
		
		// Focus must be on inputView before showSoftInput, or the keyboard has no target view.
		alert.inputView.requestFocus();
		InputMethodManager imm = (InputMethodManager) mBuilder.context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The service lookup can return null.
		if (imm != null) {
			imm.showSoftInput(alert.inputView,
					InputMethodManager.SHOW_FORCED);
		}
	}
}
