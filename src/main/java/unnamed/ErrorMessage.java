/*
 * Prompt factory that holds a title and message, resolved from string resources when constructed,
 * and turns them into a PromptDialog for a given activity.
 */
package unnamed;

import android.content.res.Resources;

import androidx.annotation.StringRes;

import f0.android.AbstractActivity;
import f0.android.AndroidEnv;

public final class ErrorMessage extends PromptFactory
{
   public final String title;
   public final String message;

   @Override
   public final Prompt createActivityHelper(AbstractActivity activityRef, PromptCallback callback)
   {
      // A fresh builder is made on each call, so one ErrorMessage can produce a dialog more than
      // once.
      PromptDialog.Builder builder =
         new DefaultPromptBuilder(activityRef, callback);

      builder.title = title;
      builder.setMessage(message);

      return new PromptDialog(builder);
   }

   public ErrorMessage(@StringRes int titleResId, @StringRes int messageResId)
   {
      // AndroidEnv.resources must already be set here, since both strings are looked up at
      // construction rather than when the dialog is shown.
      Resources resources = AndroidEnv.resources;
      this.title = resources.getString(titleResId);
      this.message = resources.getString(messageResId);
   }

   public ErrorMessage(@StringRes int titleResId, String message)
   {
      Resources resources = AndroidEnv.resources;
      this.title = resources.getString(titleResId);
      this.message = message;
   }

   /**
    * A message with no title (MessageDialog of the side menu).
    */
   public ErrorMessage(String message)
   {
      this.title = null;
      this.message = message;
   }
}
