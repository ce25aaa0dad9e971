package unnamed;

import f0.android.AndroidEnv;

/**
 * Watches the networks while a connection is up (Feature.markConnected): once no network is left
 * under it, the connection fails, so that it can be made again. The listener's networks are
 * used; without one the platform's active network is asked.
 */
public final class NetworkMonitorTask extends BackgroundTask {
    public final Feature connection;
    public final AvailableNetworksListener listener;

    public NetworkMonitorTask(Feature connection, AvailableNetworksListener listener) {
        this.connection = connection;
        this.listener = listener;
    }

    @Override
    public final void run() {
        while (connection.isActive()) {
            OpenSslUtils.sleepQuietly(1000L);
            boolean online = listener != null ? !listener.networks.isEmpty()
                    : AndroidEnv.connectivityManager.getActiveNetwork() != null;
            if (!online && connection.isActive()) {
                connection.onError(StringResources.vpnmanager_error_network_lost);
                return;
            }
        }
    }
}
