package unnamed;

import belbedor.NativeEndpoint;

/**
 * Starts the endpoint's search for its server when it knows none; with refresh, the native
 * endpoint sends its state at once.
 */
public final class EndpointSearch {
    public EndpointSearch(String host, String port, boolean refresh) {
        if (refresh && NativeLoader.loaded) {
            NativeEndpoint.forceSendRefresh();
        }
    }
}
