/*
 * Dialog callback for the client certificate prompt of the current tunnel. Declining clears the
 * stored certificate preference for an SSL or IPsec tunnel when the prompt's request code is 11,
 * then refreshes app state. Accepting opens a certificate source dialog for an SSL tunnel, or the
 * screen for the prompt's request code for any other type.
 */
package unnamed;

import android.content.SharedPreferences;

import alterel.main.main.MainActivity;

public class CertificateClearCallback extends DefaultPromptBuilder.DialogBuilderBase {

    public final ClientCertificatePrompt settingsAction;

    public CertificateClearCallback(ClientCertificatePrompt action, PromptCallback owner) {
        super(owner);
        this.settingsAction = action;
    }

    @Override
    public final void onNegative(PromptDialog dialog) {
        ClientCertificatePrompt action = this.settingsAction;

        Task profileHolder = alterel.app.AppSettings.applicationState.tunnel;
        String str = null;

        // Any other request code, or a tunnel type other than SSL or IPSEC, leaves str null, so
        // nothing is cleared and no refresh happens.
        if (action.requestCode == 11) {
            ConnectionStatus licenseStatus = profileHolder.type;
            if (licenseStatus == ConnectionStatus.SSL) {
                str = "ssl.cert";
            } else if (licenseStatus == ConnectionStatus.IPSEC) {
                str = "ipsec.cert";
            }
        }

        if (str != null) {
            // Locks on the preferences object itself and stores an empty string rather than
            // removing the key; apply() writes to disk asynchronously.
            synchronized (action.preferences) {
                SharedPreferences sharedPreferences = action.preferences;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(str, "");
                editor.apply();
            }
            AppState.refresh();
        }

        finish();
    }

    @Override
    public final void onCancel() {
        finish();
    }

    @Override
    public final void onPositive(PromptDialog p) {
        ClientCertificatePrompt action = this.settingsAction;

        Task profile = alterel.app.AppSettings.applicationState.tunnel;

        // Requires applicationState.tunnel to be set; its type alone chooses between the two
        // dialogs.
        if (profile.type == ConnectionStatus.SSL) {
            CertSourceDialogFactory factory = new CertSourceDialogFactory(profile);
            MainActivity.CONTROLLER.showDialog(factory);
        } else {
            MainActivity.CONTROLLER.show(action.requestCode);
        }

        super.onPositive(p);
    }
}
