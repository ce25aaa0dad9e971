package unnamed;

import android.net.VpnManager;
import android.net.VpnProfileState;

import java.util.function.Consumer;

import f0.android.AbstractApplication;

/**
 * The status check of VpnTunnelController2's provisioned IKEv2 profile: at most one check polls
 * the platform at a time, and clearing checkTask stops it.
 */
public final class ProfileHolder {
    public ProfileCheckTask checkTask;

    /** Hands the profile's state to the callback every second while it is the holder's check. */
    public final class ProfileCheckTask extends BackgroundTask {
        public final VpnManager vpnManager;
        public final Consumer<VpnProfileState> callback;

        public ProfileCheckTask(VpnManager vpnManager, Consumer<VpnProfileState> callback) {
            this.vpnManager = vpnManager;
            this.callback = callback;
        }

        private boolean isCurrent() {
            synchronized (ProfileHolder.this) {
                return checkTask == this;
            }
        }

        @Override
        public final void run() {
            if (isCurrent()) {
                callback.accept(vpnManager.getProvisionedVpnProfileState());
            }
            if (isCurrent()) {
                AbstractApplication.run(this, 1000L);
            }
        }
    }
}
