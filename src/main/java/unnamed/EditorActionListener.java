/*
 * Sends both soft-keyboard editor actions and hardware Enter presses from the password field to
 * the dialog's static submit, always with the same owner, activity and field.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import f0.android.AbstractActivity;

/**
 * The password dialog's field: an IME action or Enter submits the dialog.
 */
public class EditorActionListener implements TextView.OnEditorActionListener, View.OnKeyListener {
    public final PasswordInputDialog owner;
    public final AbstractActivity activity;
    public final EditText input;

    public EditorActionListener(PasswordInputDialog owner, AbstractActivity activity, EditText input) {
        this.owner = owner;
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Six IME actions submit and consume the event; any other action code returns false, so
        // default handling still runs.
        switch (i) {
            case EditorInfo.IME_ACTION_GO:
            case EditorInfo.IME_ACTION_SEARCH:
            case EditorInfo.IME_ACTION_SEND:
            case EditorInfo.IME_ACTION_NEXT:
            case EditorInfo.IME_ACTION_DONE:
            case EditorInfo.IME_ACTION_PREVIOUS:
                EditText editText = this.input;
                PasswordInputDialog.submit(this.owner, this.activity, editText);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter submits, so one press submits once, since its key-up returns
        // false here.
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        PasswordInputDialog.submit(owner, activity, input);
        return true;
    }
}
