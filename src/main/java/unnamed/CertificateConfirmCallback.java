package unnamed;

import f0.android.AbstractApplication;
import f0.android.AndroidEnv;

import alterel.certificate.ServerCertificateConfirmationActivity;

public class CertificateConfirmCallback extends DefaultPromptBuilder.DialogBuilderBase {
    public final PromptCallback callbackHolder;
    public final CertificatePresenter presenter;

    public CertificateConfirmCallback(CertificatePresenter presenter, PromptCallback callbackHolder) {
        super(callbackHolder);
        this.presenter = presenter;
        this.callbackHolder = callbackHolder;
    }

    @Override
    public final void onPositive(PromptDialog dialog) {
        CertificatePresenter presenter = this.presenter;
        this.callbackHolder.dismissDialog();
        presenter.session.dispatch(ConnectionAction.DISCONNECT);
        ServerCertificateConfirmationActivity.CONTROLLER.finish();
        finish();
    }

    @Override
    public final void onStart() {
        CertificatePresenter presenter = this.presenter;
        this.callbackHolder.dismissDialog();
        FetchCertTask task = new FetchCertTask(presenter);
        Void[] params = new Void[0];
        Object instance = AndroidEnv.instance;
        AbstractApplication.run(task, params);
        finish();
    }

    @Override
    public final void onNegative(PromptDialog dialog) {
        CertificatePresenter presenter = this.presenter;
        this.callbackHolder.dismissDialog();
        AppState2 session = presenter.session;
        session.controller.enqueueEvent(session, CertificateAction.ACCEPT_SERVER_CERTIFICATE);
        ServerCertificateConfirmationActivity.CONTROLLER.finish();
        super.onNegative(dialog);
    }
}
