package unnamed;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

public final class EditorSubmitListener 
    implements TextView.OnEditorActionListener
{
  public final TokenInputDialog owner;
  public final EditText editText;
  public final PromptCallback host;

  public EditorSubmitListener(TokenInputDialog owner, 
                              EditText editText, 
                              PromptCallback host) {
    this.owner = owner;
    this.editText = editText;
    this.host = host;
    
  }

  @Override
  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (event != null) {
      int k = event.getKeyCode();
      // Action 0 is ACTION_DOWN; pressing Enter is consumed so that only the release submits.
      if (0 == event.getAction() && 66 == k) {
        return true;
      }
      // Action 1 is ACTION_UP and key code 66 is KEYCODE_ENTER, so releasing Enter submits the
      // passcode.
      if (1 == event.getAction() && 66 == k) {
        TokenInputDialog.updatePasscode(owner, 
                           editText.getText(), 
                            host);
        return true;
      }
    }
    
    // IME actions unspecified (0), next (5) and done (6) all submit. Returning true consumes the
    // action.
    if (0 == actionId || 5 == actionId || 6 == actionId) {
      TokenInputDialog.updatePasscode(owner, 
                         editText.getText(), 
                          host);
      return true;
    }
    
    return false;
  }
}
