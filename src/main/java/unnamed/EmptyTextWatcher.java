/*
 * Text watcher whose afterTextChanged hook takes no action, so edits in the watched field trigger
 * nothing.
 */
package unnamed;

import android.text.Editable;
import android.widget.EditText;

public class EmptyTextWatcher extends TokenInputDialog.SimpleTextWatcher
{
    public EmptyTextWatcher(TokenInputDialog dialog, PromptCallback callback, EditText input)
    {
        super(0);
    }

    @Override
    public final void afterTextChanged(Editable text) { }
}
