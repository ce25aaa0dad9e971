package unnamed;

/**
 * The tunnel controller of a connection (AppState2.controller): VpnTunnelController for the tunnels
 * it runs through the VPN service, VpnTunnelController2 for IKEv2 through the platform VpnManager.
 * The state handlers call it as the connection moves on.
 */
public interface TunnelActions {
    void enqueueProtect(AppState2 s);

    void enqueueConnect(AppState2 s);

    void requestVpnPermission(AppState2 s);

    VpnThread getVpnThread();

    void enqueueStatusCheck(AppState2 appState);

    void enqueueEvent(AppState2 s, CertificateAction event);

    boolean setupTunnel(AppState2 appState);

    void enqueueMessage(AppState2 appState, String msg);

    void stopWatchdog();

    /** True when the connection's service is gone while still bound: the connection is made again. */
    boolean isVpnServiceRunning(AppState2 appState);

    void negotiateTunnel(AppState2 appState, DnsConfig dns);

    void disconnect(AppState2 appState);

    /** Dispatches the action to the connection off the calling thread. */
    void enqueueNotify(AppState2 appState, ConnectionAction notice);

    boolean establishVpn(AppState2 appState, DnsConfig dns);

    void enqueueLog(AppState2 appState, String msg);

    void resetState(AppState2 appState);

    void startWatchdog(AppState2 appState);

    void protectDescriptors(AppState2 s);

    boolean stopTunnel(AppState2 s);

    void releaseBinding();

    /** The connection is up. */
    void saveConnectionPrefs(AppState2 appState);

    boolean startVpnThread(AppState2 appState);
}
