/*
 * Builds the dialog for entering a token, with an optional passcode field and an optional push
 * button. A content provider query decides whether the passcode field and its prompts appear; the
 * constructor flags decide whether the push button appears. The passcode is kept in the shared
 * InstanceHolder.DEFAULT value: it prefills the field, controls whether the neutral "use pin"
 * button is offered, and is replaced by updatePasscode. Closing is left to the listeners, since
 * the dialog does not dismiss itself on button presses.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.database.Cursor;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import f0.android.AbstractActivity;
import f0.android.AndroidEnv;

public final class TokenInputDialog extends PromptFactory {
    public final TokenInputController host;
    /**
     * The push button appears only when this is true and pushButtonHidden is false.
     */
    public final boolean showPushButton;
    public final boolean pushButtonHidden;

    public TokenInputDialog(TokenInputController host, boolean showPushButton, boolean pushButtonHidden) {
        this.host = host;
        this.showPushButton = showPushButton;
        this.pushButtonHidden = pushButtonHidden;
    }

    /**
     * Normalizes the entered text, null becoming empty, stores it in the shared value, dismisses
     * the dialog, and then hands the value and host to ValueStore.
     */
    public static void updatePasscode(TokenInputDialog dialog, Editable editable, PromptCallback dialogContext) {
        dialog.getClass();
        String passcode = StringUtils.nullToEmpty(editable);
        StringValue stringValue = InstanceHolder.DEFAULT;
        stringValue.getClass();
        stringValue.value = StringUtils.normalize(passcode);
        dialogContext.dismissDialog();
        ValueStore.store(stringValue, dialog.host);
    }

    @Override
    public final Prompt createActivityHelper(AbstractActivity activity, PromptCallback dialogContext) {
        LayoutInflater inflater = AndroidEnv.layoutInflater;
        int dlg_inputtoken_token = LayoutResources.dlg_inputtoken_token;
        Cursor pinCursor = null;
        View view = inflater.inflate(dlg_inputtoken_token, null);
        View passcodeView = view.findViewById(ViewIds.passcode);
        View pinPromptView = (TextView) view.findViewById(ViewIds.pinPrompt);
        View orPromptView = (TextView) view.findViewById(ViewIds.orPrompt);
        EditText tokenText = (EditText) view.findViewById(ViewIds.tokenText);
        View orPromptView2 = (TextView) view.findViewById(ViewIds.orPrompt2);
        Button pushButton = (Button) view.findViewById(ViewIds.token_push_btn);
        // Probe whether the token app's content provider is available
        Uri tokenUri = Uri.parse("content://com.fendalor.android.ftm.contentprovider/token/?pin=X");
        Cursor tokenCursor = null;
        try {
            // Any exception from the query counts the provider as absent.
            tokenCursor = AndroidEnv.contentResolver.query(tokenUri, null, null, null, null);
        } catch (Throwable e) {}
        int hasToken;
        if (tokenCursor != null) {
            tokenCursor.close();
            hasToken = 1;
        } else {
            hasToken = 0;
        }
        // With the provider present, the passcode field is prefilled with the stored value and
        // masked; without it, the field and both prompts that refer to it are hidden.
        if (hasToken != 0) {
            EditText passcodeText = (EditText) passcodeView.findViewById(ViewIds.passcodeText);
            passcodeText.setText(InstanceHolder.DEFAULT.value);
            passcodeText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // The keyboard's Done action key goes to the editor listener.
            passcodeText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            passcodeText.setOnEditorActionListener(new EditorSubmitListener(this, passcodeText, dialogContext));
            // These listeners share the dialog and its callback, so text edits and the Done key
            // can act on the dialog.
            passcodeText.addTextChangedListener(new MinLengthTextWatcher(this, passcodeText, dialogContext));
            passcodeView.setOnClickListener(new SelectAllOnClickListener(this, passcodeText));
        } else {
            passcodeView.setVisibility(View.GONE);
            pinPromptView.setVisibility(View.GONE);
            orPromptView.setVisibility(View.GONE);
        }
        if (showPushButton) {
            if (pushButtonHidden) {
                pushButton.setVisibility(View.GONE);
                orPromptView2.setVisibility(View.GONE);
            } else {
                pushButton.setOnClickListener(new TokenInputClickListener(this, dialogContext));
            }
        } else {
            pushButton.setVisibility(View.GONE);
            orPromptView2.setVisibility(View.GONE);
        }
        tokenText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The token field gets the same Done-key, text-change and select-all wiring as the
        // passcode field, then takes focus.
        tokenText.setOnEditorActionListener(new TokenEditorActionListener(host, dialogContext, tokenText));
        tokenText.addTextChangedListener(new EmptyTextWatcher(this, dialogContext, tokenText));
        tokenText.setOnClickListener(new SelectAllOnClickListener(this, tokenText));
        tokenText.requestFocus();
        // Looked up from the root view, so it is found even when its container is hidden.
        EditText passcodeField = (EditText) view.findViewById(ViewIds.passcodeText);
        PromptDialog.Builder builder = new DefaultPromptBuilder(activity, dialogContext);
        builder.setView(view, true);
        builder.setPositiveButton(android.R.string.ok);
        builder.setNegativeButton(android.R.string.cancel);
        // All three dialog buttons take the push button's text colors so they match it.
        ColorStateList textColors = pushButton.getTextColors();
        builder.positiveColor = textColors;
        builder.positiveColorSet = true;
        builder.negativeColor = textColors;
        builder.negativeColorSet = true;
        builder.neutralColor = textColors;
        builder.neutralColorSet = true;
        // Buttons do not close the dialog; the callback decides when to dismiss it.
        builder.autoDismiss = false;
        // The neutral button is offered only when a passcode is stored and the provider answers
        // the query again.
        if (!TextUtils.isEmpty(InstanceHolder.DEFAULT.value)) {
            Uri pinUri = Uri.parse("content://com.fendalor.android.ftm.contentprovider/token/?pin=X");
            try {
                pinCursor = AndroidEnv.contentResolver.query(pinUri, null, null, null, null);
            } catch (Throwable e) {}
            if (pinCursor != null) {
                pinCursor.close();
                builder.setNeutralText(StringResources.inputtoken_use_pin_button);
            }
        }
        // The callback gets both fields so it can read whichever one the user filled.
        builder.listener = new TokenDialogCallback(this, dialogContext, tokenText, passcodeField);
        return new PromptDialog(builder);
    }

    /**
     * Base for watchers that only need afterTextChanged; the other two callbacks are final no-ops.
     */
    public abstract static class SimpleTextWatcher implements TextWatcher {
        public SimpleTextWatcher(int unused) {
            this();
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public final void onTextChanged(CharSequence s, int start, int count, int after) {}

        private SimpleTextWatcher() {}
    }
}
