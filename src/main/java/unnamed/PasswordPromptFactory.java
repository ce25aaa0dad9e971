/*
 * Builds a password prompt dialog with a text field and a yes button. Confirmation is handled by a
 * PasswordConfirmListener that holds this factory, the callback and the field.
 */
package unnamed;

import android.net.Uri;
import android.widget.EditText;

import f0.android.AbstractActivity;
import f0.android.AndroidEnv;

public final class PasswordPromptFactory extends PromptFactory {
    public final Uri uri;

    public PasswordPromptFactory(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final Prompt createActivityHelper(final AbstractActivity activity, final PromptCallback callback) {
        final EditText input = new EditText(activity);
        final DialogStateHolder dialogState = callback.dialogState;
        // The keyboard task runs on the UI thread after a 500 ms delay, with the dialog state and
        // the new field.
        AndroidEnv.uiThread.runUi(new ShowKeyboardTask(dialogState, input), 500L);

        final PromptDialog.Builder builder = new DefaultPromptBuilder(activity, callback);
        builder.title = AndroidEnv.resources.getString(StringResources.auth_password_label);
        builder.setView(input, true);
        builder.setPositiveButton(android.R.string.yes);
        builder.listener = new PasswordConfirmListener(this, callback, input);
        return new PromptDialog(builder);
    }

}
