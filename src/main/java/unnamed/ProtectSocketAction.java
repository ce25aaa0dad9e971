/*
 * When run, protects one socket from the VPN and reports PROTECTED to the app state. It fails with
 * a could-not-protect message if no VPN service exists or protect returns false.
 */
package unnamed;

import android.net.VpnService;

public final class ProtectSocketAction extends AbstractStateAction {

    public final int networkId;

    public ProtectSocketAction(AppState2 state, int networkId) {
        super(state);
        this.networkId = networkId;
    }

    @Override
    public final void perform() {
        VpnService vpnService = AppServices.getVpnService();
        boolean z = false;
        if (vpnService != null) {
            z = true;
        }
        // z guards the call so a null service never reaches protect. networkId is passed to
        // protect as a socket file descriptor.
        if (z && vpnService.protect(networkId)) {
            this.state.dispatch(ConnectionAction.PROTECTED);
            return;
        }
        this.state.fail(StringResources.notification_could_not_protect_network_msg);
    }
}
