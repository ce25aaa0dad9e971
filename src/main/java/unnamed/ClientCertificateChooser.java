/*
 * Prompt button handler for picking a client certificate. On positive, it opens the system
 * key-chain alias picker for the host and port of the holder's current source. On negative, it
 * passes 11 to the main activity controller's show.
 */
package unnamed;

import android.security.KeyChain;
import android.text.TextUtils;

import f0.android.AbstractActivity;

import alterel.main.main.MainActivity;

public class ClientCertificateChooser extends DefaultPromptBuilder.DialogBuilderBase {
    public final CertSourceDialogFactory holder;
    public final AbstractActivity activity;

    public ClientCertificateChooser(CertSourceDialogFactory holder, PromptCallback host, AbstractActivity activity) {
        super(host);
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public final void onPositive(PromptDialog dialog) {
        Task source = holder.certSource;
        // Only a SpecialTask supplies host, port and preferences. Any other source, or none, makes
        // the button do nothing.
        if (source != null && source instanceof SpecialTask) {
            SpecialTask task = (SpecialTask) source;
            String host = task.getHost();
            String address = ServerAddressParser.parseHost(host);
            int port = task.getPort();
            // A port of 0 counts as unset, and the port is then parsed from the host string by
            // ServerAddressParser.parsePort, given 443.
            int resolvedPort = port == 0 ? ServerAddressParser.parsePort(443, host) : port;
            String sslCert = task.getPreferences().getString("ssl.cert", null);
            // An empty or missing "ssl.cert" preference becomes null, so the picker preselects no
            // alias.
            String alias = TextUtils.isEmpty(sslCert) ? null : sslCert;
            AliasCallback callback = new AliasCallback(task, 1);
            byte[] sharedBytes = DataReader.EMPTY;
            KeyChain.choosePrivateKeyAlias(
                    activity, callback, null, null, address, resolvedPort, alias);
        }
    }

    @Override
    public final void onNegative(PromptDialog dialog) {
        MainActivity.CONTROLLER.show(11);
    }
}
