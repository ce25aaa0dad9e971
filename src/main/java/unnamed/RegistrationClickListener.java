package unnamed;

/**
 * The registration prompt's buttons: Register submits the key; Cancel and BACK close the
 * prompt and end the request.
 */
public final class RegistrationClickListener extends DefaultPromptBuilder.DialogBuilderBase {
    public final EndpointRegistrationDialog owner;

    public RegistrationClickListener(EndpointRegistrationDialog owner, PromptCallback callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    public void onPositive(PromptDialog dialog) {
        owner.submit(host);
    }

    @Override
    public void onNegative(PromptDialog dialog) {
        onCancel();
    }

    @Override
    public void onCancel() {
        finish();
        alterel.endpoint.EndpointConfirmationActivity.CONTROLLER.complete(owner.endpointId);
    }
}
