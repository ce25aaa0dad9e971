/*
 * Builds a dialog titled with the app name around the two-factor layout, with no message and a
 * single quit button. Pressing the button reaches a QuitAppTask and cancelling reaches a
 * CancelListener, each given this factory and the controller.
 */
package unnamed;

import android.view.LayoutInflater;

import f0.android.AbstractActivity;
import f0.android.AndroidEnv;

public final class TwoFactorDialogFactory extends PromptFactory {
  public final StartActivityState listener;
  
  public TwoFactorDialogFactory(StartActivityState listener) {
    this.listener = listener;
  }
  
  @Override
  public final Prompt createActivityHelper(AbstractActivity activity, PromptCallback controller) {
    PromptDialog.Builder dialogBuilder = new DefaultPromptBuilder(activity, controller);
    dialogBuilder.title = AndroidEnv.appName;
    int layout = LayoutResources.dlg_two_alterel;
    dialogBuilder.setView(LayoutInflater.from(dialogBuilder.context).inflate(layout, null), false);
    dialogBuilder.message = null;
    dialogBuilder.setPositiveButton(StringResources.alterel_quit_menu_item);
    dialogBuilder.listener = new QuitAppTask(this, controller);
    dialogBuilder.onCancelListener = new CancelListener(this, controller);
    return new PromptDialog(dialogBuilder);
  }
}
