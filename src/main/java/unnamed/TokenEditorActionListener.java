/*
 * Turns editor events on the token field into submit or cancel. Enter, or the IME_NULL, NEXT and
 * DONE actions, submit the field's text through InputTokenActivity, and Back cancels token input.
 * Each path dismisses the prompt callback first.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import alterel.fortitoken.InputTokenActivity;

public class TokenEditorActionListener implements TextView.OnEditorActionListener{
	
	public final TokenInputController activityState;
	public final PromptCallback analytics;
	public final EditText tokenField;
	
	public TokenEditorActionListener(TokenInputController activityState, PromptCallback analytics, EditText tokenField) {
		super();
		this.activityState = activityState;
		this.analytics = analytics;
		this.tokenField = tokenField;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if ( event!= null ){
		    final int keyCode = event.getKeyCode();
		    final int action = event.getAction();
		    
		    // Only key-up events act. A Back key-down, a repeated Back key-up, or any other key
		    // falls through to the actionId check below.
		    if ( action == KeyEvent.ACTION_UP ){
		    	if (keyCode == KeyEvent.KEYCODE_ENTER ){
		    		final String code = tokenField.getText().toString();
		    		onKeyboardButtonEnterPressed(code);
			        return true;
		    	}else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
		    		onKeyboardButtonBackPressed();
		    		return true;
		    	}
		    }else if (keyCode == KeyEvent.KEYCODE_ENTER){
		    	// Consume the Enter key down so that only the matching key up submits.
		    	return true;
		    }
		}
		// IME_NULL, NEXT and DONE actions without a hardware Enter key event submit
		// here.
		if(actionId == EditorInfo.IME_NULL
		        || actionId == EditorInfo.IME_ACTION_NEXT
		        || actionId == EditorInfo.IME_ACTION_DONE){
			final String code = tokenField.getText().toString();
			onKeyboardButtonEnterPressed(code);
			return true;
		}
		// Returning false leaves the event to the TextView's default handling.
		return false;
	}
	
	/**
	 * The prompt is dismissed before the token is handed on, and the text is passed as is, even
	 * when empty.
	 */
	private void onKeyboardButtonEnterPressed(final String code)	{
		analytics.dismiss();
		InputTokenActivity.submitToken(activityState.activity, code);
	}
	
	private void onKeyboardButtonBackPressed()	{
		analytics.dismiss();
		InputTokenActivity.cancelTokenInput(activityState.activity);
	}

}
