/*
 * Dialog callback that adds nothing to its parent except a constructor taking the owner callback.
 */
package unnamed;

public class ActionCallbackBase extends DefaultPromptBuilder.DialogBuilderBase {

    public ActionCallbackBase(ActionPrompt prompt, PromptCallback owner) {
        super(owner);
    }
}
