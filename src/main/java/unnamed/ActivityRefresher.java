package unnamed;

import f0.android.AbstractActivity;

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
}
