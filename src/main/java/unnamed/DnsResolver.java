/*
 * Resolves a URL's host to one IPv4 address and builds an HTTPS Uri on that address.
 * resolveHostAddress first asks the semicolon-separated DNS servers through queryDnsServers, which
 * sends a UDP query built by FilterContext to each server in turn and parses the reply. When that
 * yields nothing it falls back to the system resolver. The first IPv4 result is stored in the
 * static cachedAddress, which buildUri and all later calls reuse.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import f0.android.AndroidEnv;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class DnsResolver {
    /**
     * Empty until the first IPv4 address is found. Once set, resolveHostAddress returns it for any
     * arguments, including a different URL.
     */
    public static String cachedAddress = "";

    private DnsResolver() {
    }

    /**
     * Valid only for records that pass isAddressResult; any other record type raises
     * ClassCastException.
     */
    public static InetAddress recordAddress(BinaryValue record) {
        return ((InetAddressValue) record).address;
    }

    public static InetAddress[] newAddressArray(int size) {
        return new InetAddress[size];
    }

    /**
     * This and the next predicate serve as filter steps in the stream at the end of
     * queryDnsServers.
     */
    public static boolean isAddressResult(BinaryValue record) {
        return record instanceof InetAddressValue;
    }

    public static boolean isNonNull(InetAddress address) {
        return address != null;
    }

    /**
     * Returns dotted IPv4 text, or null when the URL is empty or malformed, the host is unknown,
     * or no IPv4 address turns up. An IPv6-only result also gives null.
     */
    public static String resolveHostAddress(String dnsServers, String url) {
        InetAddress[] all;
        try {
            if (!TextUtils.isEmpty(cachedAddress)) {
                return cachedAddress;
            }
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            String host = (url.startsWith("https://") || url.startsWith("http://") ? new URL(url) : new URL("https://" + url)).getHost();
            if (TextUtils.isEmpty(dnsServers)) {
                all = null;
            } else {
                // Any failure of the listed servers is swallowed and treated as no result, so the
                // code falls through to the system lookup.
                try {
                    all = queryDnsServers(dnsServers, host);
                } catch (Exception e) {
                    e.getMessage();
                    all = null;
                }
            }
            if (all == null || all.length == 0) {
                ConnectivityManager connectivityManager = AndroidEnv.connectivityManager;
                if (connectivityManager != null) {
                    Network activeNetwork = connectivityManager.getActiveNetwork();
                    if (activeNetwork != null) {
                        LinkProperties linkProperties = connectivityManager.getLinkProperties(activeNetwork);
                        if (linkProperties != null) {
                            for (InetAddress inetAddress : linkProperties.getDnsServers()) {
                                inetAddress.getHostAddress();
                            }
                            if (Build.VERSION.SDK_INT >= 28) {
                                linkProperties.getPrivateDnsServerName();
                            }
                        }
                    }
                }
                // System resolver fallback. It throws UnknownHostException for an unresolvable
                // host, which the outer catch turns into null.
                all = InetAddress.getAllByName(host);
            }
            // Array order decides the result: the first Inet4Address wins and IPv6 entries are
            // skipped.
            for (InetAddress inetAddress2 : all) {
                if (inetAddress2 instanceof Inet4Address) {
                    inetAddress2.getHostAddress();
                    String hostAddress = inetAddress2.getHostAddress();
                    cachedAddress = hostAddress;
                    return hostAddress;
                }
            }
            return null;
        } catch (UnknownHostException e) {
            e.getMessage();
            return null;
        } catch (MalformedURLException e) {
            e.getMessage();
            return null;
        }
    }

    public static Uri.Builder buildUri(int port, String dnsServers, String url, String path) {
        Uri.Builder builder;
        String address = resolveHostAddress(dnsServers, url);
        if (TextUtils.isEmpty("https") || port < 0 || port > 65535) {
            builder = new Uri.Builder().encodedAuthority("");
        } else if (TextUtils.isEmpty(address)) {
            builder = new Uri.Builder().encodedAuthority("");
        } else {
            builder = new Uri.Builder().encodedAuthority(address + ":" + port).scheme("https").encodedPath(path);
        }
        return builder;
    }

    /**
     * Tries each non-blank server in list order and returns the addresses from the first one that
     * answers. A server that fails, times out or sends unparseable data is skipped. Throws when
     * the list is blank or every server fails.
     */
    public static InetAddress[] queryDnsServers(String dnsServers, String hostname) throws Exception {
        if (dnsServers == null || dnsServers.trim().isEmpty()) {
            throw new Exception("dnsServers cannot be null or empty");
        }
        // For example, " a ; ;b" yields the two servers a and b after trimming and skipping empty
        // entries.
        Iterator it = Arrays.asList(dnsServers.split(";")).iterator();
        while (it.hasNext()) {
            String trim = ((String) it.next()).trim();
            if (trim.isEmpty()) {
                continue;
            }
            Network activeNetwork = AndroidEnv.connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                activeNetwork.bindSocket(new DatagramSocket());
            }
            FilterContext context;
            try {
                // A server given as a literal IP needs no lookup; a host name here would itself go
                // through the system resolver.
                InetAddress byName = InetAddress.getByName(trim);
                context = new FilterContext(hostname, 1, 1);
                int nextInt;
                // draw 15-bit ids until a non-zero one comes up
                do {
                    nextInt = AndroidEnv.app.getNextId() & 0x7fff;
                } while (nextInt == 0);
                // The shift gives an even value from 2 to 65534, which is passed to context.write
                // along with the writer.
                int i = nextInt << 1;
                DataWriter writer = new DataWriter();
                byte[] byteArray;
                try {
                    // The query bytes are taken before close, and the finally block closes the
                    // writer even if write throws.
                    context.write(i, writer);
                    byteArray = writer.toByteArray();
                } finally {
                    writer.close();
                }
                DatagramSocket datagramSocket = new DatagramSocket();
                if (activeNetwork != null) {
                    activeNetwork.bindSocket(datagramSocket);
                }
                // Waits at most 3000 ms for a reply. A timeout throws and moves on to the next
                // server.
                datagramSocket.setSoTimeout(3000);
                // Port 53 is the standard DNS port.
                datagramSocket.send(new DatagramPacket(byteArray, byteArray.length, byName, 53));
                // A single reply of up to 1500 bytes is read, and DatagramSocket discards any
                // bytes beyond the buffer.
                byte[] bArr = new byte[1500];
                DatagramPacket datagramPacket = new DatagramPacket(bArr, 1500);
                datagramSocket.receive(datagramPacket);
                // Only the received length is parsed, not the whole buffer.
                DataReader reader = new DataReader(datagramPacket.getData(), 0, datagramPacket.getLength());
                try {
                    context.parse(reader);
                } finally {
                    reader.close();
                }
                datagramSocket.close();
            } catch (Exception e) {
                e.getMessage();
                continue;
            }
            // Keeps only InetAddressValue answers with a non-null address. A reply with no such
            // answer still returns an empty array from this server instead of trying the next one,
            // and resolveHostAddress treats that as no result.
            return ((List<BinaryValue>) context.answers).stream().filter(DnsResolver::isAddressResult).map(DnsResolver::recordAddress).filter(DnsResolver::isNonNull).toArray(DnsResolver::newAddressArray);
        }
        // Reached only when the list held no usable server or every attempt threw.
        throw new Exception(ActionNames.concatBuilder("All DNS servers failed to resolve hostname: ", hostname));
    }
}
