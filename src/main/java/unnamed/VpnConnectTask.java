package unnamed;

import f0.android.AndroidEnv;

import alterel.app.AppSettings;
import alterel.vpn.service.VpnService;

/**
 * Connects a profile that logs in asynchronously (Task.needsConnectTask): an SSO profile without
 * a session cookie signs in first (SessionState.fetchRemoteInfo), any other starts its tunnel with
 * the given credentials. An automatic connect that may not bring the app up (no overlay) asks the user
 * through the SAML notification, whose tap connects the selected tunnel (MainActivity).
 */
public final class VpnConnectTask extends BackgroundTask {
    public final Task profile;
    public final boolean inBackground;
    public final String username;
    public final String password;
    public final boolean autoConnect;

    public VpnConnectTask(Task profile, boolean inBackground, String username, String password,
            boolean userRequested, boolean autoConnect) {
        this.profile = profile;
        this.inBackground = inBackground;
        this.username = username;
        this.password = password;
        this.autoConnect = autoConnect;
    }

    @Override
    public final void run() {
        if (autoConnect && inBackground) {
            AndroidEnv.notificationManager.notify(VpnService.SAML_AUTOCONNECT_NOTIFICATION_ID,
                    NotificationFactory.createNotification(new NotificationConfig(),
                            StringResources.alterel_please_login_title, profile.name, StatusColor.YELLOW, false, true));
            return;
        }
        AndroidEnv.app.runUi(() -> {
            if (profile.isSsoEnabled() && SessionState.sessionCookie.isEmpty()) {
                SessionState.fetchRemoteInfo(profile);
            } else {
                AppSettings.applicationState.startTunnel(profile, profile.getUsername(), username, password);
            }
        });
    }
}
