package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import f0.android.AbstractActivity;

/**
 * Enter in the password field submits the password dialog.
 */
public class PasswordKeyListener implements View.OnKeyListener {
    public final PasswordInputDialog owner;
    public final AbstractActivity activity;
    public final EditText input;

    public PasswordKeyListener(PasswordInputDialog owner, AbstractActivity activity, EditText input) {
        this.owner = owner;
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        PasswordInputDialog.submit(owner, activity, input);
        return true;
    }
}
