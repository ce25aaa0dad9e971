/*
 * Button handler for the server-certificate prompt of a ServerCertificateDialog. Each button first
 * dismisses the dialog through the shared PromptCallback, then acts on the presenter's session.
 * Positive disconnects, neutral starts a PortalLoginTask for the session's profile, and negative
 * queues acceptance of the server certificate.
 */
package unnamed;

import f0.android.AbstractApplication;

import alterel.certificate.ServerCertificateConfirmationActivity;

public class CertificateConfirmCallback extends DefaultPromptBuilder.DialogBuilderBase {
    public final PromptCallback callbackHolder;
    public final ServerCertificateDialog presenter;

    public CertificateConfirmCallback(ServerCertificateDialog presenter, PromptCallback callbackHolder) {
        super(callbackHolder);
        this.presenter = presenter;
        this.callbackHolder = callbackHolder;
    }

    @Override
    public final void onPositive(PromptDialog dialog) {
        ServerCertificateDialog presenter = this.presenter;
        this.callbackHolder.dismissDialog();
        // This is the reject path: the session is told to disconnect, then the confirmation
        // activity's controller is cleared.
        presenter.session.dispatch(ConnectionAction.DISCONNECT);
        ServerCertificateConfirmationActivity.CONTROLLER.clearActivity();
        finish();
    }

    @Override
    public final void onNeutral(PromptDialog dialog) {
        ServerCertificateDialog presenter = this.presenter;
        this.callbackHolder.dismissDialog();
        // The neutral path leaves the confirmation activity's controller as it is and passes null
        // as the task's first argument.
        PortalLoginTask task = new PortalLoginTask(null, presenter.session.profile);
        AbstractApplication.run(task, new Void[0]);
        finish();
    }

    @Override
    public final void onNegative(PromptDialog dialog) {
        ServerCertificateDialog presenter = this.presenter;
        this.callbackHolder.dismissDialog();
        AppState2 session = presenter.session;
        // Acceptance is enqueued on the session's controller rather than dispatched directly. This
        // path ends with the base class's onNegative instead of finish().
        session.controller.enqueueEvent(session, CertificateAction.ACCEPT_SERVER_CERTIFICATE);
        ServerCertificateConfirmationActivity.CONTROLLER.clearActivity();
        super.onNegative(dialog);
    }
}
