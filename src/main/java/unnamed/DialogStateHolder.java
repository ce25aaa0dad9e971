package unnamed;

import android.view.Window;

/**
 * The window of the dialog that a PromptCallback shows, kept while it is shown.
 */
public final class DialogStateHolder {

    private Window window;

    public void apply(final Window window) {
        this.window = window;
    }

    public void reset() {
        window = null;
    }
}
