/*
 * Builds a prompt showing the trimmed profile.disclaimer.message preference with OK and Cancel
 * buttons; OK finishes the listener and then calls SessionState.fetchRemoteInfo with the same
 * preferences source.
 */
package unnamed;

import android.content.SharedPreferences;

import f0.android.AbstractActivity;

public class ProfileDisclaimerDialogFactory extends PromptFactory {

  public final Task preferencesSource;
  
  public ProfileDisclaimerDialogFactory(Task preferencesSource) {
    this.preferencesSource = preferencesSource;
  }

  @Override
  public final Prompt createActivityHelper(
          AbstractActivity activity, PromptCallback host) {

    // The builder collects message, buttons and listener, and PromptDialog is created from it only
    // after all are set.
    PromptDialog.Builder builder = new DefaultPromptBuilder(activity, host);
    
    SharedPreferences sp = preferencesSource.getPreferences();
    
    final String disclaimer;
    synchronized (sp) {
      // Copies all preferences while holding the SharedPreferences monitor, then looks up the
      // disclaimer key among them.
      disclaimer = StringUtils.getTrimmedValue("profile.disclaimer.message", sp.getAll());
    }

    builder.setMessage(disclaimer);

    builder.setPositiveButton(android.R.string.ok);
    builder.setNegativeButton(android.R.string.cancel);

    // OK goes on with the tunnel's connect; Cancel only closes.
    builder.listener = new DefaultPromptBuilder.DialogBuilderBase(host) {
      @Override
      public void onPositive(PromptDialog dialog) {
        finish();
        SessionState.fetchRemoteInfo(preferencesSource);
      }
    };
    return new PromptDialog(builder);
  }
}
