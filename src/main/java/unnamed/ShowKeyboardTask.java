package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ShowKeyboardTask implements Runnable {
	public final View inputView;

	/**
	 * For the input view of a dialog, given with the dialog's window holder.
	 */
	public ShowKeyboardTask(DialogStateHolder dialog, View inputView) {
		this.inputView = inputView;
	}

	/**
	 * For the input view of an activity, given with the activity's keyboard controller.
	 */
	public ShowKeyboardTask(KeyboardControllerHost keyboard, View inputView) {
		this.inputView = inputView;
	}

	@Override
	public final void run() {
		// Focus must be on inputView before showSoftInput, or the keyboard has no target view.
		inputView.requestFocus();
		InputMethodManager imm = (InputMethodManager) inputView.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The service lookup can return null.
		if (imm != null) {
			imm.showSoftInput(inputView,
					InputMethodManager.SHOW_FORCED);
		}
	}
}
