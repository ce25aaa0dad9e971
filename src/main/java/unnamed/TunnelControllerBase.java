package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import f0.android.AbstractApplication;
import f0.android.AndroidEnv;

import alterel.vpn.service.VpnService;

/**
 * The binding of a tunnel controller to the VPN service, which holds the tunnel's interface while
 * it runs, and the queue its steps run on.
 */
public abstract class TunnelControllerBase implements ServiceConnection {
    public final Object stateLock = new Object();
    /** The service is connected. */
    public boolean bound;
    /** bindService was called and not yet undone by unbindService. */
    public boolean bindingPending;

    /** Runs a step of the connection off the calling thread. */
    public final void post(AbstractStateAction action) {
        AbstractApplication.run(action);
    }

    /** Binds the VPN service once; releaseBinding undoes it. */
    public final void bindVpnService() {
        synchronized (stateLock) {
            if (!bindingPending) {
                bindingPending = AndroidEnv.app.bindService(VpnService.SERVICE_INTENT, this, Context.BIND_AUTO_CREATE);
            }
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        synchronized (stateLock) {
            bound = true;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (stateLock) {
            bound = false;
        }
    }
}
