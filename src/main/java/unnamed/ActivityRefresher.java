package unnamed;

import f0.android.AbstractActivity;

import alterel.endpoint.Endpoint;

/**
 * Shows the account again after it changed: the menu carries its name and photo, and with reload
 * the open dialog is built anew, so that it shows the new photo.
 */
public final class ActivityRefresher {
  public static void refresh(AbstractActivity activity, boolean reload) {
    activity.invalidateOptionsMenu();
    final PromptFactory dialog = activity.getDialogBuilder();
    if (reload && dialog != null) {
      activity.closeDialog(dialog);
      activity.openDialog(dialog);
    }
  }

  /**
   * A sign-in on the main screen, which has no summary page: the account entered is kept at once,
   * as the summary's Continue keeps it, and shown.
   */
  public static void keepAccount(AbstractActivity activity) {
    AccountStore.promoteTempProfile();
    Endpoint.setUsername();
    refresh(activity, true);
  }
}
