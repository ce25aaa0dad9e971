package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter in the key field submits the registration prompt.
 */
public final class RegistrationKeyListener implements View.OnKeyListener {
    public final EndpointRegistrationDialog owner;
    public final PromptCallback callback;

    public RegistrationKeyListener(EndpointRegistrationDialog owner, PromptCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        owner.submit(callback);
        return true;
    }
}
