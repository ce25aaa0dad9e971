package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * The dialog fragment that f0.android.AbstractActivity shows for its controller's PromptFactory;
 * DialogContext is the one it shows. The factory's dialog and its buttons close it through
 * dismissDialog().
 */
public abstract class PromptCallback extends DialogFragment {

    public final DialogStateHolder dialogState = new DialogStateHolder();

    public abstract void dismissDialog();

    /**
     * The prompt's callers close it as dismissDialog() does, through the activity that shows it.
     */
    @Override
    public void dismiss() {
        dismissDialog();
    }
}
