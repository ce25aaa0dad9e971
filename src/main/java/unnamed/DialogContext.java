/*
 * Fragment side of a prompt: both cancel and dismiss funnel into dismissDialog, which resets the
 * inherited dialogState and then asks the activity to close its current dialog builder.
 * onCreateDialog applies that same dialogState to the new dialog's window, so the state and the
 * shown window stay paired.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import f0.android.AbstractActivity;

/**
 * {@link DialogFragment} that builds its dialog through the hosting
 * {@link f0.android.AbstractActivity} and asks the activity to close it when dismissed or cancelled.
 */
public class DialogContext extends PromptCallback {

  public DialogContext() {
  }

  @Override
  public final void dismissDialog() {
    AbstractActivity activity = (AbstractActivity) this.getActivity();

    // The reset runs even when the fragment is detached and no activity is left to close the
    // dialog.
    dialogState.reset();

    if (activity != null) {
      activity.closeDialog(activity.getDialogBuilder());
    }
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface) {
    if (dialogInterface instanceof PromptDialog) {
      // The prompt's own cancel listener runs first, before the fragment closes the dialog.
      DialogInterface.OnCancelListener listener = ((PromptDialog) dialogInterface).params.onCancelListener;
      if (listener != null) {
        listener.onCancel(dialogInterface);
      }
    }

    this.dismissDialog();
    super.onCancel(dialogInterface);
  }

  @Override
  public final Dialog onCreateDialog(Bundle bundle) {
    AbstractActivity activity = (AbstractActivity) this.getActivity();

    PromptFactory neutralButtonDialog = activity != null ? activity.getControllerDialogBuilder() : null;

    // Without an activity or its builder, the plain DialogFragment dialog is used.
    Dialog dialog = neutralButtonDialog != null
      ? neutralButtonDialog.createActivityHelper(activity, this)
      : super.onCreateDialog(bundle);

    if (dialog != null) {
      dialogState.apply(dialog.getWindow());
    }
    else {
      // With no dialog, the fragment stops acting as a dialog, so it is shown as a plain fragment.
      super.setShowsDialog(false);
    }

    return dialog;
  }

  @Override
  public final void onDestroyView() {
    // For a retained fragment, clearing the dismiss listener keeps the dialog's teardown from
    // reaching onDismiss and closing the prompt; an IllegalStateException from the dialog is
    // ignored.
    if (this.getRetainInstance()) {
      Dialog dialog = this.getDialog();

      if (dialog != null) {
        try {
          dialog.setOnDismissListener(null);
        } catch (IllegalStateException ignored) {
        }
      }
    }

    super.onDestroyView();
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    if (dialogInterface instanceof PromptDialog) {
      ((PromptDialog) dialogInterface).params.getClass();
    }

    this.dismissDialog();
    super.onDismiss(dialogInterface);
  }
}
