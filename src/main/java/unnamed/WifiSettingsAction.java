/*
 * Dialog handler with two routes to restore connectivity. Neutral dismisses the dialog and opens
 * the system Wi-Fi settings. Positive dismisses it, opens internet settings, asks the app services
 * to reconnect with the owner's manager, and then runs the base positive behavior.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import f0.android.ActivityController;
import f0.android.AndroidEnv;

import alterel.app.AppSettings;
import alterel.main.main.MainActivity;

public class WifiSettingsAction extends DefaultPromptBuilder.DialogBuilderBase {
  public final TaskEvent owner;
  
  public final PromptCallback controller;
  
  public WifiSettingsAction(TaskEvent owner, PromptCallback parent) {
    super(parent);
    this.owner = owner;
    this.controller = parent;
  }
  
  @Override
  public final void onNeutral(PromptDialog dialog) {
    this.controller.dismissDialog();
    ActivityController activityController = MainActivity.CONTROLLER;
    Intent intent = new Intent("android.settings.WIFI_SETTINGS");
    Context context = activityController.getActivity();
    // Without an activity context the intent has to start on a new task, so the app helper
    // launches it.
    if (context == null) {
      AndroidEnv.app.startActivityOnNewTask(intent);
    } else {
      context.startActivity(intent);
    } 
    finish();
  }
  
  @Override
  public final void onPositive(PromptDialog dialog) {
    TaskEvent taskEvent = this.owner;
    this.controller.dismissDialog();
    NetworkUtils.openInternetSettings();
    AppServices.reconnect(AppSettings.applicationState, taskEvent.manager);
    super.onPositive(dialog);
  }
}
