package unnamed;

import f5.DialogBuilderBase;

public class ActionCallback extends DialogBuilderBase {
    public final ActionOwner owner;
    public final PromptCallback task;

    public ActionCallback(final ActionOwner owner, final PromptCallback task) {
        super(task);
        this.owner = owner;
        this.task = task;
    }

    /**
     * Both confirm and dismiss start the task; dismiss also releases the owner's session.
     */
    @Override
    public final void onConfirm(final PromptDialog provider) {
        this.task.begin();
        this.close();
    }

    @Override
    public final void onDismiss(final PromptDialog customListPromptDialog) {
        final ActionOwner owner = this.owner;
        this.task.begin();
        AbstractUserAgent.release(owner.session);
        super.onDismiss(customListPromptDialog);
    }
}
