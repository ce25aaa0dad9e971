package unnamed;

import android.view.View;

import alterel.fortitoken.InputTokenActivity;

/**
 * The token prompt's push button: the user approves on the token app instead of typing a code, so
 * the prompt closes and hands on an empty code.
 */
public final class TokenInputClickListener implements View.OnClickListener {
    public final TokenInputDialog owner;
    public final PromptCallback callback;

    public TokenInputClickListener(TokenInputDialog owner, PromptCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        callback.dismissDialog();
        InputTokenActivity.submitToken(owner.host.activity, "");
    }
}
