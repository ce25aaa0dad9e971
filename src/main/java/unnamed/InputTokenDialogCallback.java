/*
 * Dialog listener for token input whose negative button dismisses the host's dialog, disconnects
 * the controller's activity and finishes.
 */
package unnamed;

import alterel.fortitoken.InputTokenActivity;

public class InputTokenDialogCallback extends DefaultPromptBuilder.DialogBuilderBase {

  public final TokenInputController tokenState;
  public final PromptCallback host;
  
  public InputTokenDialogCallback(TokenInputController r, PromptCallback host) {
    super(host);
    this.tokenState = r;
    this.host = host;
  }

  @Override
  public final void onNegative(PromptDialog dialog) {
    TokenInputController r = tokenState;
    // getClass() throws NullPointerException for a null tokenState before anything is dismissed.
    r.getClass();
    host.dismissDialog();
    InputTokenActivity.disconnect(r.activity);
    finish();
  }
}
