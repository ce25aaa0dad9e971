/*
 * Dialog key listener that marks the Back key as handled so Back never reaches the dialog; all
 * other keys pass on unhandled.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class BackKeyListener implements DialogInterface.OnKeyListener {
    public BackKeyListener(int mode) {
        this();
    }

    private BackKeyListener() {
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
