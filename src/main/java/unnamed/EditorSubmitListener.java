/*
 * Submits the passcode field's current text through TokenInputDialog.updatePasscode, passing owner
 * and host along, when Enter is released or an unspecified, next or done IME action arrives.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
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
    // An Enter event can arrive with actionId 0, which equals IME_ACTION_UNSPECIFIED. Consuming
    // the press here keeps it from reaching the IME check below, so press and release do not both
    // submit. Other keys fall through to that check.
    if (event != null) {
      int k = event.getKeyCode();
      // Pressing Enter is consumed so that only the release submits.
      if (KeyEvent.ACTION_DOWN == event.getAction() && KeyEvent.KEYCODE_ENTER == k) {
        return true;
      }
      // Releasing Enter submits the passcode.
      if (KeyEvent.ACTION_UP == event.getAction() && KeyEvent.KEYCODE_ENTER == k) {
        TokenInputDialog.updatePasscode(owner, 
                           editText.getText(), 
                            host);
        return true;
      }
    }
    
    // IME actions unspecified, next and done all submit. Returning true consumes the action.
    if (EditorInfo.IME_ACTION_UNSPECIFIED == actionId || EditorInfo.IME_ACTION_NEXT == actionId
        || EditorInfo.IME_ACTION_DONE == actionId) {
      TokenInputDialog.updatePasscode(owner, 
                         editText.getText(), 
                          host);
      return true;
    }
    
    // Any other action returns false, which leaves it to the default handling.
    return false;
  }
}
