/*
 * Dialog callback tied to an owner and a task. Both buttons first call the task's begin. Positive
 * then calls finish, while negative releases the owner's session and then defers to the base class
 * handling.
 */
package unnamed;

public class ActionCallback extends DefaultPromptBuilder.DialogBuilderBase {
    public final ActionOwner owner;
    public final PromptCallback task;

    public ActionCallback(final ActionOwner owner, final PromptCallback task) {
        super(task);
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void onPositive(final PromptDialog provider) {
        this.task.begin();
        this.finish();
    }

    @Override
    public final void onNegative(final PromptDialog customListPromptDialog) {
        final ActionOwner owner = this.owner;
        this.task.begin();
        AbstractUserAgent.release(owner.session);
        super.onNegative(customListPromptDialog);
    }
}
