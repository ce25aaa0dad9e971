/*
 * Collects the device's DNS server addresses as strings by trying sources in a fixed order and
 * stopping at the first that yields any: Wi-Fi DHCP info, then the net.dns system properties on
 * API levels below 26, then the DNS servers of connected networks, then the output of the getprop
 * command. Every source feeds the same list through addIfNotEmpty, so the result keeps first-seen
 * order with empty and repeated entries dropped. Failures inside a source are swallowed, and the
 * method returns null rather than an empty array when no source produced anything.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.RouteInfo;
import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;

import f0.android.AndroidEnv;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class DnsServers {
    /**
     * Skips null or empty values and values already present, which keeps the result free of
     * duplicates across all sources.
     */
    public static void addIfNotEmpty(ArrayList list, String value) {
        if (!TextUtils.isEmpty(value) && !list.contains(value)) {
            list.add(value);
        }
    }

    /**
     * Returns the collected addresses in insertion order, or null when none were found.
     */
    public static String[] getDnsServers() {
        ArrayList list = new ArrayList<>(4);
        if (list.isEmpty()) {
            // A zero dns1 or dns2 means the field is unset, so only nonzero values are converted.
            DhcpInfo dhcpInfo = AndroidEnv.wifiManager.getDhcpInfo();
            if (dhcpInfo != null) {
                int dns1 = dhcpInfo.dns1;
                if (dns1 != 0) {
                    addIfNotEmpty(list, NetAddressUtils.intToIpString(dns1));
                }
                int dns2 = dhcpInfo.dns2;
                if (dns2 != 0) {
                    addIfNotEmpty(list, NetAddressUtils.intToIpString(dns2));
                }
            }
        }
        if (list.isEmpty() && Build.VERSION.SDK_INT < 26) {
            String[] propertyNames = {"net.dns1", "net.dns2", "net.dns3", "net.dns4"};
            try {
                Class[] parameterTypes = {String.class};
                // SystemProperties.get(String) is reached by reflection; any failure, including a
                // missing method, ends this source silently.
                Method method = SystemProperties.class.getMethod("get", parameterTypes);
                for (int i = 0; i < 4; i++) {
                    String value = (String) method.invoke(null, propertyNames[i]);
                    // Accepts an IPv4 value of four dot-separated digit groups, or an IPv6 value
                    // of lowercase hex groups joined by colons that begins and ends with a hex
                    // group, so a value starting with "::" is rejected.
                    if (value != null
                            && (value.matches("^\\d+(\\.\\d+){3}$") || value.matches("^[0-9a-f]+(:[0-9a-f]*)+:[0-9a-f]+$"))) {
                        addIfNotEmpty(list, value);
                    }
                }
            } catch (Exception e) {}
        }
        if (list.isEmpty()) {
            // DNS servers of connected networks without a default route, used only as a fallback
            ArrayList addresses = new ArrayList<>();
            try {
                // Networks with a default route add their DNS servers straight to the result;
                // other connected networks go to the fallback list, which is used only if no
                // default-route network contributed.
                nextNetwork: for (Network network : AndroidEnv.connectivityManager.getAllNetworks()) {
                    if (network != null) {
                        ConnectivityManager connectivityManager = AndroidEnv.connectivityManager;
                        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                        if (networkInfo != null && networkInfo.isConnected()) {
                            LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
                            if (linkProperties != null) {
                                List<InetAddress> dnsServers = linkProperties.getDnsServers();
                                if (dnsServers != null) {
                                    // The loop walks the routes until it finds a default route;
                                    // running out of routes sends this network's servers to the
                                    // fallback list and moves on to the next network.
                                    Iterator<RouteInfo> iterator = linkProperties.getRoutes().iterator();
                                    do {
                                        if (!iterator.hasNext()) {
                                            for (InetAddress address : dnsServers) {
                                                if (address != null) {
                                                    addIfNotEmpty(addresses, address.getHostAddress());
                                                }
                                            }
                                            continue nextNetwork;
                                        }
                                    } while (!iterator.next().isDefaultRoute());
                                    for (InetAddress address : dnsServers) {
                                        if (address != null) {
                                            addIfNotEmpty(list, address.getHostAddress());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Fallback servers are merged only when no network with a default route gave an
                // address.
                if (list.isEmpty()) {
                    for (String dnsAddress : (ArrayList<String>) addresses) {
                        addIfNotEmpty(list, dnsAddress);
                    }
                }
            } catch (Exception e) {}
        }
        if (list.isEmpty()) {
            try {
                // Runs getprop and parses its output as the last resort.
                Process process = Runtime.getRuntime().exec("/system/bin/getprop");
                readDnsFromGetprop(list, new LineNumberReader(new InputStreamReader(process.getInputStream())));
            } catch (Exception e) {}
        }
        if (list.isEmpty()) {
            return null;
        }
        return (String[]) list.toArray(new String[0]);
    }

    /**
     * Reads every line, sorts them so keys are handled alphabetically, and adds each address whose
     * key ends in .dns or .dns1 to .dns4. For "[net.dns1]: [v]", the separator is found at index
     * 9, the key is "net.dns1", the value runs from index 13 up to the final bracket and gives
     * "v".
     */
    public static void readDnsFromGetprop(ArrayList list, LineNumberReader reader) throws IOException {
        ArrayList lines = new ArrayList<>(100);
        while (true) {
            String line = reader.readLine();
            if (line == null) {
                break;
            }
            lines.add(line);
        }
        Collections.sort(lines);
        // Each line has the form "[key]: [value]"
        for (String line : (ArrayList<String>) lines) {
            int indexOf = line.indexOf("]: [");
            if (indexOf < 0) {
                continue;
            }
            String key = line.substring(1, indexOf);
            indexOf += 4;
            // Dropping the last character removes the closing bracket; a line such as "[k]: []"
            // yields an empty value, which is skipped below.
            int end = line.length() - 1;
            if (end < indexOf) {
                continue;
            }
            String value = line.substring(indexOf, end);
            if (TextUtils.isEmpty(value) || !key.endsWith(".dns") && !key.endsWith(".dns1") && !key.endsWith(".dns2")
                    && !key.endsWith(".dns3") && !key.endsWith(".dns4")) {
                continue;
            }
            // A value that cannot be resolved throws UnknownHostException, which stops parsing;
            // addresses added before it remain in the list.
            InetAddress address = InetAddress.getByName(value);
            if (address != null) {
                addIfNotEmpty(list, address.getHostAddress());
            }
        }
    }
}
