/*
 * Both handlers store the package-visibility flag, dismiss the prompt and advance a waiting
 * start-activity state; they differ only in the stored value, false on positive and true on
 * negative, and in ending with finish() or super.onNegative.
 */
package unnamed;

import alterel.app.AlteRelApplication;
import alterel.endpoint.Endpoint;

/**
 * Dialog callbacks that store whether package visibility is allowed and then let the
 * pending start activity flow continue.
 */
public class PackageVisibilityListener extends DefaultPromptBuilder.DialogBuilderBase {
  public final ConnectionOwner owner;
  public final DialogContext dialog;

  public PackageVisibilityListener(ConnectionOwner owner, DialogContext dialog) {
    super(dialog);
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public final void onPositive(PromptDialog alertDialog) {
    Endpoint.setAllowPackageVisibility(false);

    // Makes a null owner fail fast with a NullPointerException.
    owner.getClass();

    this.dialog.dismissDialog();

    // Null when no start flow is waiting, in which case nothing is advanced.
    StartActivityState startController = AlteRelApplication.startActivityControllerExtra;
    if (startController != null) {
      startController.advance();
    }
    
    finish();
  }

  @Override
  public final void onNegative(PromptDialog alertDialog) {
    Endpoint.setAllowPackageVisibility(true);

    owner.getClass();

    this.dialog.dismissDialog();

    StartActivityState startController = AlteRelApplication.startActivityControllerExtra;
    if (startController != null) {
      startController.advance();
    }

    super.onNegative(alertDialog);
  }
}
