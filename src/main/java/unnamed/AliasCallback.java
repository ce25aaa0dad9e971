package unnamed;

import android.security.KeyChainAliasCallback;

import f0.android.AndroidEnv;

/**
 * Takes the alias picked in the system key chooser as the tunnel's client certificate ("ssl.cert").
 */
public final class AliasCallback implements KeyChainAliasCallback {
    public final SpecialTask task;
    public final int source;

    public AliasCallback(SpecialTask task, int source) {
        this.task = task;
        this.source = source;
    }

    @Override
    public final void alias(String chosen) {
        if (chosen == null) {
            AndroidEnv.app.runUi(TunnelConnectFragment::showNoCertificateError);
        } else {
            CertificateStore.saveCertificate(task.getPreferences(), "ssl.cert", new byte[0], null, chosen, chosen);
            AndroidEnv.app.runUi(AppState::refresh);
        }
    }
}
