/*
 * Keeps rate-the-app prompt state in static fields mirrored in the "RateTheApp" shared
 * preferences. The static initializer loads the stored values when the class is first used, counts
 * that load as one more launch, and writes the new count back. RateDialogFactory.optOut updates
 * the fields and persists them. createActivityHelper builds the prompt dialog and hands its button
 * handling to RatePromptAction.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.res.Resources;

import f0.android.AbstractActivity;
import f0.android.AndroidEnv;

public final class RateTheAppState {
   public static long reminderRequestTime;
   public static boolean displayingPrompt;
   public static int launchTimes;
   public static boolean optedOut;

   static {
      SharedPreferences prefs = AndroidEnv.app.getSharedPreferencesInstance("RateTheApp");
      synchronized(prefs) {
         SharedPreferences.Editor edit = prefs.edit();
         reminderRequestTime = prefs.getLong("rta_reminder_request", 0);
         displayingPrompt = prefs.getBoolean("rta_displaying_prompt", false);
         // Adds one to the stored count, so a first run with nothing stored yields 1 and a stored
         // 4 becomes 5. This happens once per class load, since a static block runs once.
         launchTimes = prefs.getInt("rta_launch_times", 0) + 1;
         optedOut = prefs.getBoolean("rta_opt_out", false);
         edit.putInt("rta_launch_times", launchTimes);
         edit.apply();
      }
   }

   public static final class RateDialogFactory extends PromptFactory {
      public static void optOut() {
         // The fields change before the write, so in-process readers see the opt-out even before
         // apply finishes persisting it in the background.
         displayingPrompt = false;
         optedOut = true;
         SharedPreferences prefs = AndroidEnv.app.getSharedPreferencesInstance("RateTheApp");
         synchronized(prefs) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean("rta_displaying_prompt", displayingPrompt);
            edit.putBoolean("rta_opt_out", optedOut);
            edit.apply();
         }
      }

      @Override
      public final Prompt createActivityHelper(final AbstractActivity activity, final PromptCallback callback) {
         Resources res = AndroidEnv.resources;
         String appName = AndroidEnv.appName;
         // Each string resource is formatted with the app name as its argument.
         String title = res.getString(StringResources.rta_string_title, appName);
         String message = res.getString(StringResources.rta_string_message, appName);
         String rate = res.getString(StringResources.rta_string_yes_rate, appName);
         String reject = res.getString(StringResources.rta_string_reject, appName);
         String later = res.getString(StringResources.rta_string_later, appName);
         PromptDialog.Builder builder = new DefaultPromptBuilder(activity, callback);
         builder.title = title;
         builder.setMessage(message);
         builder.positiveText = rate;
         builder.negativeText = reject;
         builder.neutralText = later;
         // RatePromptAction receives this factory, the callback and the activity, so it can act on
         // the button chosen.
         builder.listener = new RatePromptAction(this, callback, activity);
         return new PromptDialog(builder);
      }

      private RateDialogFactory() {
         super();
      }

      /**
       * Public route to the private constructor; the int argument is ignored.
       */
      public RateDialogFactory(int unused) {
         this();
      }
   }
}
