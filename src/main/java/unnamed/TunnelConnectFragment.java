/*
 * Shows the connect screen for the tunnel currently selected in AppSettings.applicationState and
 * wires the connect, settings and option checkboxes. onCreateView stores that tunnel in the tunnel
 * field, which every listener reads at click time. Each option is shown only when the tunnel's
 * options allow it. The connect listener checks, in order, the on-net auto-connect rule,
 * certificate availability, a disclaimer, battery optimisation and VPN preparation before reaching
 * SessionState.fetchRemoteInfo. A missing keychain certificate is chosen through KeyChain and
 * continues in onClientCertChosen. Option listeners write the choice to the tunnel's preferences
 * and call AppState.refresh.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.security.KeyChain;
import android.security.KeyChainAliasCallback;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import f0.android.AbstractActivity;
import f0.android.AndroidEnv;

import alterel.app.AppSettings;
import alterel.endpoint.Endpoint;
import alterel.main.main.MainActivity;

public final class TunnelConnectFragment extends BaseFragment {

    /**
     * Shows the no-certificate toast; onClientCertChosen schedules it through runUi when no alias
     * was picked.
     */
    public static void showNoCertificateError() {
        AndroidEnv.showToast(AndroidEnv.resources.getString(StringResources.ssltunnel_error_keychain_no_cert_found));
    }
    /**
     * Callback target for the KeyChain alias chooser. A null alias means no certificate was
     * picked, so only the no-certificate error shows. Otherwise the alias is stored under "ssl.cert" and the
     * connection proceeds.
     */
    public static void onClientCertChosen(TunnelConnectFragment fragment, SpecialTask specialTask, String keyChainAlias)
    {
        if (keyChainAlias == null)
        {
            AndroidEnv.app.runUi(TunnelConnectFragment::showNoCertificateError);
        } else {
            // The certificate is stored with an empty byte array and the alias in both alias
            // arguments, so only the KeyChain alias is recorded before connecting.
            CertificateStore.saveCertificate(specialTask.getPreferences(), "ssl.cert",
                    new byte[0], null, keyChainAlias, keyChainAlias);
            LoginCredentialsDialog.connect(fragment.tunnel);
        }
    }
    /**
     * Assigned in onCreateView before any listener can fire, so clicks act on the tunnel that was
     * selected when the view was built.
     */
    public Task tunnel;

    /**
     * Decides what a tap on the connect button does, showing at most one dialog or toast, or
     * starting the connection.
     */
    public final View.OnClickListener connectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When the endpoint is on-net and auto-connect is limited to off-net, the tap only
            // shows a toast and nothing connects.
            if (Endpoint.isOnnet() && Endpoint.getVpnOptionAutoConnectOnlyWhenOffnet()) {
                AndroidEnv.showToast("Connection will be automatically re-connected when endpoint goes off fabric");
            } else {
                // Connecting proceeds when the tunnel uses no certificate or already has one;
                // otherwise the else branch tries to obtain a certificate.
                if (!tunnel.usesCertificate() || tunnel.hasCertificate()) {

                    SharedPreferences prefs = tunnel.getPreferences();
                    String disclaimerMessage;
                    // The preferences are read while holding the prefs monitor, the same lock
                    // saveCredentialsListener holds while editing them.
                    synchronized (prefs) {
                        disclaimerMessage = StringUtils.getTrimmedValue("profile.disclaimer.message", prefs.getAll());
                    }

                    // A non-empty disclaimer takes precedence and skips the battery check: the
                    // disclaimer dialog appears if the VPN is prepared, otherwise
                    // PrepareVpnDialog.
                    if (!TextUtils.isEmpty(disclaimerMessage)) {
                        if (tunnel != null) {
                            if (AppServices.isVpnPrepared()) {
                                MainActivity.CONTROLLER.showDialog(new ProfileDisclaimerDialogFactory(tunnel));
                            } else {
                                MainActivity.CONTROLLER.showDialog(new PrepareVpnDialog(tunnel));
                            }
                        }
                    } else {
                        // The battery prompt, with code 21, appears only when the app is not
                        // exempt from battery optimisation and the tunnel is always-up or
                        // persistent.
                        if (!AndroidEnv.powerManager.isIgnoringBatteryOptimizations(AndroidEnv.app.getPackageName()) &&
                                (tunnel.isAlwaysUp() || tunnel.isPersistent())) {
                            MainActivity.CONTROLLER.showDialog(new BatteryOptimizationPrompt(21, tunnel));
                        } else {
                            if (tunnel != null) {
                                // Last step: with the VPN already prepared, remote info is fetched
                                // directly; otherwise PrepareVpnDialog is shown first.
                                if (AppServices.isVpnPrepared()) {
                                    SessionState.fetchRemoteInfo(tunnel);
                                } else {
                                    MainActivity.CONTROLLER.showDialog(new PrepareVpnDialog(tunnel));
                                }
                            }
                        }
                    }

                } else {
                    if (tunnel != null) {
                        // Keychain authentication casts the tunnel to SpecialTask and asks
                        // Android's KeyChain to choose a private key alias, preselecting the
                        // stored alias and passing the host and port.
                        if ("keychain".equals(tunnel.getAuthMethod())) {
                            SpecialTask specialTask = (SpecialTask) tunnel;
                            String alias = specialTask.getCertificate(),
                                    server = specialTask.getServer(),
                                    host = ServerAddressParser.parseHost(server);
                            int port = specialTask.getPort();
                            // A stored port of 0 is replaced by parsePort(443, server).
                            if (port == 0) {
                                port = ServerAddressParser.parsePort(443, server);
                            }
                            AbstractActivity activity = MainActivity.CONTROLLER.getActivity();
                            // The chosen alias, which may be null, is passed through runUi before
                            // onClientCertChosen handles it.
                            KeyChainAliasCallback callback = chosen -> AndroidEnv.app.runUi(
                                    () -> onClientCertChosen(TunnelConnectFragment.this, specialTask, chosen));
                            KeyChain.choosePrivateKeyAlias(activity, callback, null, null, host, port, alias);
                        } else {
                            // With no stored certificate path, a toast is shown and the controller
                            // opens screen 11.
                            if (TextUtils.isEmpty(tunnel.getCertificate())) {
                                AndroidEnv.showToast(AndroidEnv.resources.getString(StringResources.connect_tun_requires_cert));
                                MainActivity.CONTROLLER.show(11);
                            } else {
                                // Only the part after the last '/' is shown; for example,
                                // "/sdcard/certs/user.p12" gives "user.p12", and a path without
                                // '/' gives lastIndexOf -1, so substring(0) keeps the whole
                                // string.
                                String alias = tunnel.getCertificate().substring(tunnel.getCertificate().lastIndexOf('/') + 1);
                                AndroidEnv.showToast(AndroidEnv.resources.getString(StringResources.connect_tun_requires_cert_path) + alias);
                                MainActivity.CONTROLLER.requestCertificate(tunnel.getCertificate());
                            }
                        }
                    }
                }
            }

        }
    };

    /**
     * Opens the tunnel settings screen for this tunnel.
     */
    public final View.OnClickListener settingsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (tunnel != null) {
                // A read-only tunnel only shows a toast; navigation to the settings screen still
                // happens.
                if (!tunnel.isEditable()) {
                    AndroidEnv.showToast(AndroidEnv.resources.getString(StringResources.connect_tun_read_only));
                }
                final AppNavigator navigator = AppSettings.applicationState;
                navigator.selectProfile(tunnel);
                NavigationTarget.TUNNEL_SETTINGS.navigate(navigator);
            }
        }
    };

    public final View.OnClickListener saveCredentialsListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CheckBox savePasswordCheckBox = (CheckBox) view;
            boolean savePassword = savePasswordCheckBox.isChecked();
            // The checkbox value is saved together with whether the tunnel's options permit saving
            // the password.
            ProfilePrefs.saveSavePassword(tunnel.getPreferences(), Boolean.valueOf(savePasswordCheckBox.isChecked()), tunnel.canSavePassword(tunnel.getOptions()));
            // Unchecking also clears the password and writes "n" to profile.autoConnect and
            // profile.alwaysUp.
            if (!savePassword) {
                tunnel.setPassword("");
                SharedPreferences prefs = tunnel.getPreferences();
                // The edit holds the same prefs monitor that connectListener uses when reading;
                // apply() writes asynchronously.
                synchronized (prefs) {
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putString("profile.autoConnect", "n");
                    edit.putString("profile.alwaysUp", "n");
                    edit.apply();
                }
            }
            AppState.refresh();
        }
    };
    public final View.OnClickListener alwaysUpListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            CheckBox alwaysUpCheckBox = (CheckBox) view;
            boolean alwaysUp = alwaysUpCheckBox.isChecked();
            ProfilePrefs.saveAlwaysUp(tunnel.getPreferences(), Boolean.valueOf(alwaysUpCheckBox.isChecked()), tunnel.canAlwaysUp(tunnel.getOptions()));

            // Turning always-up on also turns save-password on; turning it off leaves
            // save-password unchanged.
            if (alwaysUp) {
                ProfilePrefs.saveSavePassword(tunnel.getPreferences(), Boolean.TRUE, tunnel.canSavePassword(tunnel.getOptions()));
            }
            AppState.refresh();
        }


    };
    public final View.OnClickListener autoConnectListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CheckBox autoConnectCheckBox = (CheckBox) view;
            boolean autoConnect = autoConnectCheckBox.isChecked();
            ProfilePrefs.saveAutoConnect(tunnel.getPreferences(), Boolean.valueOf(autoConnectCheckBox.isChecked()), tunnel.canAutoConnect(tunnel.getOptions()));
            // Turning auto-connect on schedules it by tunnel name and turns save-password on. When
            // ConfigFlags is enabled and the app cannot draw overlays, it also shows the overlay
            // prompt.
            if (autoConnect) {
                TaskScheduler.scheduleAutoConnect(tunnel.name);
                ProfilePrefs.saveSavePassword(tunnel.getPreferences(), Boolean.TRUE, tunnel.canSavePassword(tunnel.getOptions()));
                boolean disabled = AppSettings.disabled;
                if (ConfigFlags.isEnabled() && !Settings.canDrawOverlays(AndroidEnv.app)) {
                    MainActivity.CONTROLLER.showDialog(new OverlayPermissionPrompt(11));
                }
            }
            AppState.refresh();
        }
    };

    @Override
    public final View onCreateView(LayoutInflater inf, ViewGroup container, Bundle data) {

        AppNavigator navigator = AppSettings.applicationState;
        Task task = navigator.tunnel;
        AppServices.isVpnPrepared();
        // The field is set before any listener is attached, so every click handler sees this task.
        this.tunnel = task;
        View rootView = inf.inflate(LayoutResources.frag_tunnel_connect, container, false);

        TextView userName = (TextView) rootView.findViewById(ViewIds.tunnel_connect_user_label);
        // A tunnel with an empty name shows the generic tunnel_this_vpn label; the save-password
        // check below compares the same fallback name.
        userName.setText((TextUtils.isEmpty(tunnel.name) ? AndroidEnv.resources.getString(StringResources.tunnel_this_vpn) : tunnel.name));
        userName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);

        View connectBtn = rootView.findViewById(ViewIds.tunnel_connect_disconnect_button);
        View settingsBtn = rootView.findViewById(ViewIds.tunnel_connect_setting_button);

        connectBtn.setOnClickListener(this.connectListener);
        settingsBtn.setOnClickListener(this.settingsListener);


        NetworkFlags options = task.getOptions();
        View savePasswordOption = rootView.findViewById(ViewIds.tunnel_connect_save_password_option);
        // A persistent SpecialTask never shows the save-password option, even when its options
        // allow saving.
        boolean isPersistentTunnel = ((task instanceof SpecialTask) && ((SpecialTask) task).isPersistent());
        if (task.canSavePassword(options) && !isPersistentTunnel) {
            savePasswordOption.setVisibility(View.VISIBLE);

            CheckBox savePasswordCheckBox = ((CheckBox) rootView.findViewById(ViewIds.tunnel_connect_save_password_checkbox));
            savePasswordCheckBox.setChecked(task.isSavePassword());
            savePasswordCheckBox.setOnClickListener(this.saveCredentialsListener);

            // If this tunnel is the one named by the endpoint's auto-connect option, the
            // save-password checkbox and its label are disabled.
            if ((TextUtils.isEmpty(tunnel.name) ?
                    AndroidEnv.resources.getString(StringResources.tunnel_this_vpn) :
                    tunnel.name).equals(Endpoint.getVpnOptionAutoConnectTunnel())) {
                savePasswordCheckBox.setEnabled(false);
                ((TextView)rootView.findViewById(ViewIds.tunnel_connect_save_password_txt)).setEnabled(false);
            }
        }

        View alwaysUpOption = rootView.findViewById(ViewIds.tunnel_connect_always_up_option);
        if (task.canAlwaysUp(options)) {
            alwaysUpOption.setVisibility(View.VISIBLE);

            CheckBox alwaysUpCheckBox = (CheckBox) rootView.findViewById(ViewIds.tunnel_connect_always_up_checkbox);
            alwaysUpCheckBox.setChecked(task.isAlwaysUp());
            alwaysUpCheckBox.setOnClickListener(this.alwaysUpListener);
        }

        View autoConnectOption = rootView.findViewById(ViewIds.tunnel_connect_auto_connect_option);
        if (task.canAutoConnect(options)) {
            autoConnectOption.setVisibility(View.VISIBLE);
            CheckBox autoConnectCheckBox = (CheckBox) rootView.findViewById(ViewIds.tunnel_connect_auto_connect_checkbox);
            autoConnectCheckBox.setChecked(task.isAutoConnect());
            autoConnectCheckBox.setOnClickListener(this.autoConnectListener);
            // Any non-empty auto-connect tunnel setting disables this checkbox and its label,
            // whichever tunnel is shown.
            if (!TextUtils.isEmpty(Endpoint.getVpnOptionAutoConnectTunnel())) {
                autoConnectCheckBox.setEnabled(false);
                ((TextView)rootView.findViewById(ViewIds.tunnel_connect_auto_connect_txt)).setEnabled(false);
            }
        }


        // connectStarted is set before connecting, so recreating the view does not start the
        // requested connection a second time.
        if (navigator.connectRequested && !navigator.connectStarted) {
            navigator.connectStarted = true;
            if (tunnel != null) {
                if (AppServices.isVpnPrepared()) {
                    SessionState.fetchRemoteInfo(tunnel);
                } else {
                    MainActivity.CONTROLLER.showDialog(new PrepareVpnDialog(tunnel));
                }
            }
        }

        return rootView;
    }
}
