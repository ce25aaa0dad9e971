package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import f0.android.AbstractActivity;

/**
 * The dialog fragment that f0.android.AbstractActivity shows for its controller's PromptFactory:
 * the factory builds the dialog when the fragment is created.
 */
public class PromptCallback extends DialogFragment {

    public final DialogStateHolder dialogState = new DialogStateHolder();

    public PromptCallback() {
    }

    @Override
    public Dialog onCreateDialog(final Bundle saved) {
        final AbstractActivity activity = (AbstractActivity) getActivity();
        final PromptFactory factory = activity != null ? activity.getControllerDialogBuilder() : null;

        final Dialog dialog = factory != null ? factory.createActivityHelper(activity, this) : super.onCreateDialog(saved);
        dialogState.apply(dialog.getWindow());
        return dialog;
    }
}
