/*
 * At construction, registers a connectivity callback for networks of three transport types. On
 * every capability change it logs the network's capabilities as a bracketed list of names. When
 * the changed network has the capability numbered 12, which is logged as INTERNET, it also logs a
 * message and calls AppServices.restartIfIdle(true). The callback is kept in a field so it stays
 * reachable for the life of the monitor.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.util.Log;

import f0.android.AndroidEnv;

public class NetworkMonitor {
    public final CapabilityCallback callback;

    /**
     * Non-static inner class, so each instance is tied to an enclosing NetworkMonitor.
     */
    public class CapabilityCallback extends ConnectivityManager.NetworkCallback {
        private CapabilityCallback() {
        }

        @Override // android.net.ConnectivityManager.NetworkCallback
        public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            String appName;
            String str;
            new StringBuilder("onCapabilitiesChanged - Network: ").append(network);
            if (networkCapabilities == null) {
                str = "No capabilities";
            } else {
                // Each capability present adds its name and a comma-space, in the fixed order
                // below, and the last separator is kept. For example, a network with only INTERNET
                // and VALIDATED logs "onCapabilitiesChanged - Network: [INTERNET, VALIDATED, ]".
                StringBuilder sb = new StringBuilder("onCapabilitiesChanged - Network: [");
                if (networkCapabilities.hasCapability(12)) {
                    sb.append("INTERNET, ");
                }
                if (networkCapabilities.hasCapability(11)) {
                    sb.append("NOT_METERED, ");
                }
                if (networkCapabilities.hasCapability(18)) {
                    sb.append("NOT_ROAMING, ");
                }
                if (networkCapabilities.hasCapability(16)) {
                    sb.append("VALIDATED, ");
                }
                if (networkCapabilities.hasCapability(17)) {
                    sb.append("CAPTIVE_PORTAL, ");
                }
                if (networkCapabilities.hasCapability(13)) {
                    sb.append("NOT_RESTRICTED, ");
                }
                if (networkCapabilities.hasCapability(19)) {
                    sb.append("FOREGROUND, ");
                }
                if (networkCapabilities.hasCapability(15)) {
                    sb.append("NOT_VPN, ");
                }
                if (networkCapabilities.hasCapability(14)) {
                    sb.append("TRUSTED, ");
                }
                if (networkCapabilities.hasCapability(2)) {
                    sb.append("DUN, ");
                }
                if (networkCapabilities.hasCapability(20)) {
                    sb.append("NOT_CONGESTED, ");
                }
                if (networkCapabilities.hasCapability(21)) {
                    sb.append("NOT_SUSPENDED, ");
                }
                if (networkCapabilities.hasCapability(0)) {
                    sb.append("MMS, ");
                }
                if (networkCapabilities.hasCapability(1)) {
                    sb.append("SUPL, ");
                }
                if (networkCapabilities.hasCapability(3)) {
                    sb.append("FOTA, ");
                }
                if (networkCapabilities.hasCapability(4)) {
                    sb.append("IMS, ");
                }
                if (networkCapabilities.hasCapability(5)) {
                    sb.append("CBS, ");
                }
                if (networkCapabilities.hasCapability(6)) {
                    sb.append("WIFI_P2P, ");
                }
                if (networkCapabilities.hasCapability(29)) {
                    sb.append("ENTERPRISE, ");
                }
                if (networkCapabilities.hasCapability(10)) {
                    sb.append("EIMS, ");
                }
                if (networkCapabilities.hasCapability(25)) {
                    sb.append("TEMPORARILY_NOT_METERED, ");
                }
                if (networkCapabilities.hasCapability(32)) {
                    sb.append("HEAD_UNIT, ");
                }
                if (networkCapabilities.hasCapability(7)) {
                    sb.append("IA, ");
                }
                if (networkCapabilities.hasCapability(36)) {
                    sb.append("LOCAL_NETWORK, ");
                }
                if (networkCapabilities.hasCapability(23)) {
                    sb.append("MCX, ");
                }
                if (networkCapabilities.hasCapability(33)) {
                    sb.append("MMTEL, ");
                }
                if (networkCapabilities.hasCapability(37)) {
                    sb.append("NOT_BANDWIDTH_CONSTRAINED, ");
                }
                if (networkCapabilities.hasCapability(35)) {
                    sb.append("PRIORITIZE_BANDWIDTH, ");
                }
                if (networkCapabilities.hasCapability(34)) {
                    sb.append("PRIORITIZE_LATENCY, ");
                }
                if (networkCapabilities.hasCapability(8)) {
                    sb.append("RCS, ");
                }
                if (networkCapabilities.hasCapability(9)) {
                    sb.append("XCAP, ");
                }
                // With no capabilities present the text ends in "[]" directly after the prefix.
                sb.append("]");
                str = sb.toString();
            }
            // Logged at info level, with the app name as the tag.
            Log.i(AndroidEnv.appName, str);
            // Only the capability numbered 12 leads on to the restart call; every other change
            // returns after logging.
            if (networkCapabilities.hasCapability(12)) {
                appName = AndroidEnv.appName;
            } else {
                return;
            }
            Log.i(appName, "Executing restartIfIdle internet is backup");
            AppServices.restartIfIdle(true);
        }

        /**
         * Delegates to the private no-argument constructor whatever the int is.
         */
        public CapabilityCallback(int i) {
            this();
        }
    }

    public NetworkMonitor(ConnectivityManager connectivityManager) {
        CapabilityCallback capabilityCallback = new CapabilityCallback();
        this.callback = capabilityCallback;
        // The request adds transport types 3, 1 and 0, and a network matching any one of them is
        // reported. Registration happens in the constructor, so callbacks may start as soon as the
        // monitor exists.
        connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().addTransportType(3).addTransportType(1).addTransportType(0).build(), capabilityCallback);
    }
}
