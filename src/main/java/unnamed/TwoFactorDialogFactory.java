package unnamed;

import android.view.LayoutInflater;

import f0.android.AbstractActivity;
import f0.android.AndroidEnv;

public final class TwoFactorDialogFactory extends BaseScreen {
  public final StartActivityState listener;
  
  public TwoFactorDialogFactory(StartActivityState listener) {
    this.listener = listener;
  }
  
  @Override
  public final DialogHandle createActivityHelper(AbstractActivity activity, DialogContext controller) {
    AppDialog.Builder dialogBuilder = new DialogBuilder(activity, controller);
    dialogBuilder.title = AndroidEnv.appName;
    int layout = LayoutResources.dlg_two_alterel;
    dialogBuilder.setView(LayoutInflater.from(dialogBuilder.context).inflate(layout, null), false);
    dialogBuilder.message = null;
    dialogBuilder.setPositiveButton(StringResources.alterel_quit_menu_item);
    dialogBuilder.positiveListener = new QuitAppTask(this, controller);
    dialogBuilder.negativeListener = new CancelListener(this, controller);
    return new AppDialog(dialogBuilder);
  }
}
