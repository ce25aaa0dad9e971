/*
 * Builds a masked password prompt. It inflates the input layout, prefills the field, attaches
 * listeners, schedules the keyboard and wraps the view in a PromptDialog titled with the password
 * label and carrying OK and Cancel buttons. Subclasses receive the entered text by implementing
 * onPasswordEntered. The static submit helper delivers that text and then closes the dialog
 * through the activity.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import f0.android.AbstractActivity;
import f0.android.AndroidEnv;

public abstract class PasswordInputDialog extends PromptFactory {

    /**
     * Text placed in the field each time the dialog is built; the no-argument constructor uses an
     * empty string.
     */
    public final String initialValue;

    public PasswordInputDialog() {
        this("");
    }

    /**
     * Hands the current text to onPasswordEntered first, and only afterwards asks the activity to
     * close this dialog.
     */
    public static void submit(PasswordInputDialog passwordInputDialog, AbstractActivity abstractActivity, EditText editText) {
        passwordInputDialog.onPasswordEntered(editText.getText().toString());
        abstractActivity.closeDialog(passwordInputDialog);
    }

    @Override
    public final Prompt createActivityHelper(AbstractActivity abstractActivity, PromptCallback promptCallback) {
        View inflate = AndroidEnv.layoutInflater.inflate(LayoutResources.dlg_input_password, null);
        EditText editText = (EditText) inflate.findViewById(ViewIds.password_value);
        editText.setText(this.initialValue);
        // Separate EditorActionListener instances are attached as both the key listener and the
        // editor-action listener, so hardware keys and IME actions go through the same class.
        editText.setOnKeyListener(new EditorActionListener(this, abstractActivity, editText));
        editText.setOnEditorActionListener(new EditorActionListener(this, abstractActivity, editText));
        // Masking only changes how the field is displayed; getText still returns the plain
        // characters.
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // ShowKeyboardTask runs on the UI thread 500 ms after the dialog is built, with the dialog
        // state and the field it acts on.
        AndroidEnv.app.runUi(new ShowKeyboardTask(promptCallback.dialogState, editText), 500L);
        PromptDialog.Builder defaultPromptBuilder = new DefaultPromptBuilder(abstractActivity, promptCallback);
        defaultPromptBuilder.title = AndroidEnv.resources.getString(StringResources.auth_password_label);
        defaultPromptBuilder.setView(inflate, true);
        defaultPromptBuilder.setPositiveButton(android.R.string.ok);
        defaultPromptBuilder.setNegativeButton(android.R.string.cancel);
        // The listener gets the same field and callback as the rest of the dialog.
        defaultPromptBuilder.listener = new PasswordDialogListener(this, promptCallback, editText);
        return new PromptDialog(defaultPromptBuilder);
    }

    public abstract void onPasswordEntered(String str);

    public PasswordInputDialog(String str) {
        this.initialValue = str;
    }
}
