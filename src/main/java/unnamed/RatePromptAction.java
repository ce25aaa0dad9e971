/*
 * Button handler for an app-rating dialog, working on the shared RateTheAppState. Positive opts
 * out, then opens the store page before the base handling. Neutral resets the prompt state, stamps
 * a reminder time and persists it. Negative opts out and finishes.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import f0.android.AbstractActivity;
import f0.android.AndroidEnv;

public class RatePromptAction extends DefaultPromptBuilder.DialogBuilderBase {

  public RatePromptAction(RateTheAppState.RateDialogFactory b,
      PromptCallback callback, AbstractActivity a) { super(callback); this.activity = a; }

  @Override
  public final void onPositive(PromptDialog dialog) {
    final Uri storeLink =  Uri.parse("https://play.google.com/store/apps/details?id=" + AndroidEnv.packageName);

    // Opting out comes before the launch, so it holds even when startActivity throws.
    RateTheAppState.RateDialogFactory.optOut();

    // Android throws ActivityNotFoundException when no app handles the view intent. In that case
    // super.onPositive is not reached.
    activity.startActivity(new Intent(Intent.ACTION_VIEW, storeLink));

    super.onPositive(dialog);
  }

  @Override
  public final void onNeutral(PromptDialog dialog) {
    // Sets the in-memory state first, then writes the same four values while holding the
    // preferences lock. apply commits them in the background, so this returns before the write is
    // on disk.
    RateTheAppState.reminderRequestTime = System.currentTimeMillis();
    RateTheAppState.displayingPrompt = false;
    RateTheAppState.launchTimes = 0;
    RateTheAppState.optedOut = false;
    SharedPreferences preferences = AndroidEnv.app.getSharedPreferencesInstance("RateTheApp");
    synchronized (preferences) {
      SharedPreferences.Editor editor = preferences.edit();
      editor.putLong("rta_reminder_request", RateTheAppState.reminderRequestTime);
      editor.putBoolean("rta_displaying_prompt", RateTheAppState.displayingPrompt);
      editor.putInt("rta_launch_times", RateTheAppState.launchTimes);
      editor.putBoolean("rta_opt_out", RateTheAppState.optedOut);
      editor.apply();
    }

    finish();
  }

  @Override
  public final void onNegative(PromptDialog dialog) {
    RateTheAppState.RateDialogFactory.optOut();

    finish();
  }

  public final AbstractActivity activity;
}
