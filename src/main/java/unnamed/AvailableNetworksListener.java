package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps the set of networks with internet that are up now; registered from construction until
 * the application quits.
 */
public final class AvailableNetworksListener {
    public final Set<Network> networks = new CopyOnWriteArraySet<>();

    public final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            networks.add(network);
        }

        @Override
        public void onLost(Network network) {
            networks.remove(network);
        }
    };

    public AvailableNetworksListener(ConnectivityManager connectivityManager) {
        connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), callback);
    }
}
