package unnamed;

import android.text.Editable;
import android.widget.EditText;

/** Listens for changes of the token input and updates the passcode once it has 8 or more chars */
public final class MinLengthTextWatcher extends TokenInputDialog.SimpleTextWatcher
{
   public final TokenInputDialog owner;
   public final EditText editText;
   public final PromptCallback callback;

   @Override
   public final void afterTextChanged(Editable s)
   {
      // Edits shorter than 8 characters are ignored; from 8 on, every change updates the passcode
      // again.
      if(s != null && 8 <= s.length())
      {
         // Reads the text from the field instead of the callback argument.
         Editable text = editText.getText();
         TokenInputDialog.updatePasscode(owner, text, this.callback);
      }
   }

   public MinLengthTextWatcher(TokenInputDialog owner, EditText editText, PromptCallback callback)
   {
      super(0);
      this.owner = owner;
      this.editText = editText;
      this.callback = callback;
   }
}
