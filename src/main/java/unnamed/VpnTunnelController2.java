/*
 * Drives a VPN through the platform VpnManager with IKEv2 profiles. requestVpnPermission
 * provisions a profile and asks for consent. enqueueConnect provisions again with the next CA
 * certificate and starts the session. disconnect, stopTunnel and resetState tear the session down.
 * Progress comes from a repeating UI refresh timer and a one-shot profile-state check, guarded by
 * lock2 and the ProfileHolder monitor. Each connect moves certIndex forward, so repeated connects
 * try each certificate in turn until the list runs out. Several TunnelActions hooks are empty or
 * return false.
 */
package unnamed;

import android.content.Intent;
import android.net.Ikev2VpnProfile;
import android.net.VpnManager;
import android.net.VpnProfileState;
import android.os.Build;

import f0.android.AbstractApplication;
import f0.android.AndroidEnv;

import alterel.endpoint.Endpoint;
import alterel.main.main.MainActivity;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Timer;

public class VpnTunnelController2 implements TunnelActions {

    /**
     * Shared application lock. It guards the refresh timer, and the ProfileHolder monitor nests
     * inside it.
     */
    public final Object lock2;
    public final TimerHolder timer;

    public final ProfileHolder profileSet;

    /**
     * Index of the certificate for the next connect. It only grows, and connecting fails once it
     * reaches the list size.
     */
    public int certIndex;
    public final ArrayList certificates;

    /**
     * Handles a state reported by the check task. On CONNECTED it reports TUNNEL_READY and clears
     * checkTask so a later connect can schedule a new check. Null and other states are ignored.
     */
    private void onProfileState(AppState2 state, VpnProfileState profileState) {
        if (null != profileState) {
            if (profileState.getState() == VpnProfileState.STATE_CONNECTED) {
                state.dispatch(ConnectionAction.TUNNEL_READY);
                ProfileHolder hd = this.profileSet;
                synchronized (hd) {
                    hd.checkTask = null;
                }
            }
        }
    }

    /**
     * Static bridge to the private handler, taking the controller as its first argument.
     */
    public static void onProfileStateChanged(VpnTunnelController2 te10, AppState2 state, VpnProfileState it) {
        te10.onProfileState(state, it);
    }

    public VpnTunnelController2() {
        this.lock2 = (AndroidEnv.lock);
        this.timer = (new TimerHolder());
        this.profileSet = (new ProfileHolder());
        this.certIndex = 0;
        this.certificates = new ArrayList();
        // Slot 0 is null, so the first connect and the permission request both build their profile
        // with a null certificate. Parsed CA certificates follow it.
        this.certificates.add(null);
        CertificateFactory factory;
        try {
            // If no X.509 factory is available, construction stops here and the list holds only
            // the null slot.
            factory = CertificateFactory.getInstance("X509");
        } catch (Exception ignore) {
            return;
        }
        String[] caCert = Endpoint.getCaCerts();
        int i = 0;
        for (int len = caCert.length; i < len; ++i) {
            String cert = caCert[i];
            // Each CA string is encoded with the app's UTF-8 charset. Empty strings are skipped,
            // and strings that fail to parse are dropped without notice, so the list can be
            // shorter than getCaCerts.
            byte[] certData = cert.getBytes(AndroidEnv.utf8Charset);
            if (null != certData && 0 != certData.length) {
                try {
                    certificates.add((X509Certificate) factory.generateCertificate(new ByteArrayInputStream(certData)));
                } catch (Exception ignore) {
                }
            }
        }
    }

    @Override
    public final void enqueueConnect(AppState2 state) {
        // Provisioned VpnManager sessions need API 33, so below that connecting fails at once.
        if (Build.VERSION.SDK_INT < 33) {
            state.fail(StringResources.vpnmanager_error_api_level_too_low);
            return;
        } else if (certIndex >= certificates.size()) {
            state.fail(StringResources.vpnmanager_error_ike_authentication_failed);
            return;
        }

        VpnManager vpnManager = (VpnManager) AndroidEnv.app.getSystemService("vpn_management");
        if (null != vpnManager) {
            // Stops any running provisioned profile before the next one is provisioned.
            vpnManager.stopProvisionedVpnProfile();
            IkeProfileBuilder provisioner = new IkeProfileBuilder((X509Certificate) certificates.get(certIndex));
            // The index moves forward before the build, so a failed build still uses up this
            // certificate.
            ++certIndex;
            Ikev2VpnProfile profile = provisioner.buildProfile(state.profile);
            if (null == profile) {
                state.fail(StringResources.vpnmanager_error_invalid_configuration);
                return;
            }
            Intent intent = vpnManager.provisionVpnProfile(profile);
            // A non-null intent means the user's consent is still needed. On this path the attempt
            // ends with an error and the intent is not launched.
            if (null != intent) {
                state.fail(StringResources.vpnmanager_error_unexpected_start_intent);
                return;
            }
            PlatformApis.startProvisionedVpnSession(vpnManager);
            ProfileHolder hd = this.profileSet;
            CallbackDispatch cont = new CallbackDispatch(6, this, state);
            synchronized (hd) {
                synchronized (hd) {
                    // A check is scheduled to run after 1000 ms only when none is pending, so
                    // repeated connects do not stack checks.
                    boolean run = null != hd.checkTask;
                    if (!run) {
                        hd.checkTask = (hd.new ProfileCheckTask(vpnManager, cont));
                        AbstractApplication.run(hd.checkTask, 1000L);
                    }
                }
            }
        }

        // The daemon timer is created lazily and then reused. Each connect schedules another
        // UiRefreshTask that runs at once and then every 1000 ms.
        synchronized (lock2) {
            TimerHolder holder = this.timer;
            if (null == holder.timer) {
                holder.timer = (new Timer(true));
            }

            UiRefreshTask refreshTask = new UiRefreshTask(state);
            holder.timer.schedule(refreshTask, 0, 1000L);
        }
    }

    @Override
    public final void enqueueProtect(AppState2 state) {
        // Protection is reported as done straight away, with no socket work.
        state.dispatch(ConnectionAction.PROTECTED);
    }

    @Override
    public final void requestVpnPermission(AppState2 state) {
        Ikev2VpnProfile profile;
        if (Build.VERSION.SDK_INT < 33) {
            state.fail(StringResources.vpnmanager_error_api_level_too_low);
            return;
        } else if (!AndroidEnv.packageManager.hasSystemFeature("android.software.ipsec_tunnels")) {
            state.fail(StringResources.vpnmanager_error_no_ipsec_kernel_support);
            return;
        }

        profile = new IkeProfileBuilder(null).buildProfile(state.profile);
        VpnManager vpnManager = (VpnManager) AndroidEnv.app.getSystemService("vpn_management");
        if (null == vpnManager) {
            state.fail(StringResources.notification_could_not_start_daemon_msg);
            return;
        } else if (null == profile) {
            state.fail(StringResources.vpnmanager_error_invalid_configuration);
            return;
        }
        Intent intent = vpnManager.provisionVpnProfile(profile);
        // A null intent means consent already exists, so the state moves straight to STARTED.
        // Otherwise the consent intent is launched with request code 10, and awaitingPermission
        // records that a result is expected.
        if (null == intent) {
            state.dispatch(ConnectionAction.STARTED);
        } else {
            state.awaitingPermission = true;
            MainActivity.CONTROLLER.launchForResult(intent, 10, StringResources.notification_could_not_prepare_network_msg);
        }
    }

    @Override
    public final VpnThread getVpnThread() {
        // There is no tunnel thread in this mode, so callers get null.
        return null;
    }

    @Override
    public final void disconnect(AppState2 state) {
        // Stops the provisioned profile when the API level allows, then cancels the timer and the
        // check under lock2.
        if (Build.VERSION.SDK_INT >= 33) {
            VpnManager vpnManager = (VpnManager) AndroidEnv.app.getSystemService("vpn_management");
            if (vpnManager != null) {
                vpnManager.stopProvisionedVpnProfile();
            }
        }
        synchronized (lock2) {
            TimerHolder holder = this.timer;
            // The timer and status polling stop under lock2, the same lock enqueueConnect uses to
            // schedule them.
            holder.cancelTimer();
            ProfileHolder hd = this.profileSet;
            synchronized (hd) {
                hd.checkTask = null;
            }
        }
        // The disconnect step itself runs on the UI thread.
        ControllerDispatchTask disconnectTask = new ControllerDispatchTask(state);
        AndroidEnv.app.runUi(disconnectTask);
    }

    @Override
    public final void enqueueEvent(AppState2 state, CertificateAction event) {
        // empty method
    }

    @Override
    public final boolean setupTunnel(AppState2 state) {
        return false;
    }

    @Override
    public final void enqueueMessage(AppState2 state, String msg) {
        // empty method
    }

    @Override
    public final void stopWatchdog() {
        // empty method
    }

    @Override
    public final boolean isVpnServiceRunning(AppState2 state) {
        return false;
    }

    @Override
    public final void negotiateTunnel(AppState2 state, DnsConfig holderState) {
        NetworkFlags holderFlags = holderState.searchDomains;
        Boolean enabled = Boolean.TRUE;
        // One TRUE value marks the profile always-up, auto-connected and saving its password
        // before the flags are merged and saved.
        holderFlags.alwaysUp = enabled;
        holderFlags.autoConnect = enabled;
        holderFlags.savePassword = enabled;
        // Loads the stored flags, merges in the three new values and writes the result back to the
        // profile's preferences.
        NetworkFlags flags = ProfilePrefs.loadProfileFlags(state.profile.getPreferences());
        flags.merge(holderState.searchDomains);
        ProfilePrefs.saveProfileFlags(state.profile.getPreferences(), flags);
        // Marks connecting as finished and copies quiet mode and always-up from the profile before
        // ESTABLISHED is reported.
        state.connecting = false;
        state.quietMode = state.profile.isQuietMode();
        state.keepAlive = state.profile.isAlwaysUp();
        state.dispatch(ConnectionAction.ESTABLISHED);
    }

    @Override
    public final void enqueueStatusCheck(AppState2 state) {
        // empty method
    }

    @Override
    public final void enqueueNotify(AppState2 state, ConnectionAction notice) {
        // empty method
    }

    @Override
    public final boolean establishVpn(AppState2 state, DnsConfig dns) {
        return false;
    }

    @Override
    public final void enqueueLog(AppState2 state, String msg) {
        // empty method
    }

    @Override
    public final void resetState(AppState2 state) {
        // Takes lock2 first and then the state lock, and clears the mode, timer, check task and
        // connection together.
        synchronized (lock2) {
            synchronized (state.stateLock) {
                state.mode = TunnelMode.NONE;
            }

            TimerHolder holder = this.timer;
            holder.cancelTimer();
            ProfileHolder hd = this.profileSet;
            synchronized (hd) {
                hd.checkTask = null;
            }
            state.connection = null;
        }
        // Unlike disconnect, which only stops the profile, reset deletes the provisioned profile.
        if (Build.VERSION.SDK_INT >= 33) {
            VpnManager vpnManager = (VpnManager) AndroidEnv.app.getSystemService("vpn_management");
            if (null != vpnManager) {
                vpnManager.deleteProvisionedVpnProfile();
            }
        }
        AppServices.onConnectionClosed(state);
    }

    @Override
    public final void startWatchdog(AppState2 state) {
        // empty method
    }

    @Override
    public final void protectDescriptors(AppState2 state) {
        // Dispatches PROTECT so the state machine moves on. No descriptors are handled here.
        state.dispatch(ConnectionAction.PROTECT);
    }

    @Override
    public final boolean stopTunnel(AppState2 state) {
        synchronized (lock2) {
            // Shows the current status message in yellow while the tunnel stops.
            state.setStatus(state.statusMessageId, StatusColor.YELLOW);
            TimerHolder holder = this.timer;
            holder.cancelTimer();
            ProfileHolder hd = this.profileSet;
            synchronized (hd) {
                hd.checkTask = null;
            }
        }
        // Queues the disconnect step and then a DISCONNECT notice on the UI thread, and returns
        // what runUi reports for the second one.
        ControllerDispatchTask disconnectTask = new ControllerDispatchTask(state);
        AndroidEnv.app.runUi(disconnectTask);
        NotifyEvent stopTask = new NotifyEvent(state, ConnectionAction.DISCONNECT);
        return AndroidEnv.app.runUi(stopTask);
    }

    @Override
    public final void releaseBinding() {
    }

    @Override
    public final void saveConnectionPrefs(AppState2 state) {
        // Records the connection time in epoch milliseconds. The established notice is skipped in
        // quiet mode.
        state.connectedAt = System.currentTimeMillis();
        if (!state.quietMode) {
            SessionState.notifyEstablished();
        }
    }

    @Override
    public final boolean startVpnThread(AppState2 state) {
        return false;
    }
}
