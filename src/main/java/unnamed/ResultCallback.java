/*
 * Dialog callbacks that dismiss the progress dialog, mark the holder's start state done and
 * advance it; the negative choice also opens the internet settings.
 */
package unnamed;

public class ResultCallback extends DefaultPromptBuilder.DialogBuilderBase
{
   public final PromptCallback listener;
   public final ActivityStartHolder holder;

   @Override
   public final void onPositive(PromptDialog em)
   {
      ActivityStartHolder holder = this.holder;
      // getClass is called only to throw NullPointerException at once when holder is null.
      holder.getClass();

      PromptCallback progress = this.listener;
      progress.dismissDialog();

      StartActivityState activityState = holder.state;
      activityState.done = true;
      activityState.advance();

      finish();
   }

   @Override
   public final void onNegative(PromptDialog em)
   {
      ActivityStartHolder holder = this.holder;
      holder.getClass();

      PromptCallback progress = this.listener;
      progress.dismissDialog();

      // Settings open before the state advances, and the base onNegative runs last.
      NetworkUtils.openInternetSettings();

      StartActivityState activityState = holder.state;
      activityState.done = true;
      activityState.advance();

      super.onNegative(em);
   }

   public ResultCallback(ActivityStartHolder holder, PromptCallback listener)
   {
      super(listener);
      this.holder = holder;
      this.listener = listener;
   }
}
