/*
 * Dialog builder base that also carries the ActionSource it was created for.
 */
package unnamed;

public class ActionWithSource extends DefaultPromptBuilder.DialogBuilderBase
{
   public final ActionSource source;

   public ActionWithSource(ActionSource source, PromptCallback callback)
   {
      super(callback);
      this.source = source;
   }
}
