/*
 * Holds the platform network-management binder interface, looked up once when the class loads. The
 * field is null if the service is absent or if the lookup throws anything.
 */
package unnamed;

import android.os.IBinder;
import android.os.INetworkManagementService;
import android.os.ServiceManager;

public final class NetworkServiceHolder {
    public static final INetworkManagementService networkManagement;
    static {
        INetworkManagementService service;
        try {
            IBinder binder = ServiceManager.getService("network_management");
            service = binder != null ? INetworkManagementService.Stub.asInterface(binder) : null;
        } catch (Throwable throwable) {
            service = null;
        }
        networkManagement = service;
    }
}
