/*
 * Converts between InetAddress objects, strings and packed IPv4 integers, and resolves host names
 * with a preference for IPv4. The static initializer resolves the wildcard address once through
 * that resolver, and class initialization fails if the result is null. Null inputs and failed
 * lookups give null or 0.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.os.NetworkOnMainThreadException;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

import rennerel.Natives;

public final class NetAddressUtils extends Natives {

    public static final InetAddress ANY_ADDRESS;

    static {
        InetAddress address = resolveHostPreferIpv4("0.0.0.0");
        Intrinsics.checkNotNull(address);
        ANY_ADDRESS = address;
    }

    /**
     * 0 for a null address; otherwise 8 bits per byte, so 32 for IPv4 and 128 for IPv6.
     */
    public static int addressBitLength(InetAddress address) {
        byte[] rawAddress;
        if (address != null) {
            rawAddress = address.getAddress();
        } else {
            rawAddress = null;
        }
        if (rawAddress != null) {
            return rawAddress.length * 8;
        }
        return 0;
    }

    public static String toHostString(InetAddress address) {
        if (address != null) {
            return address.getHostAddress();
        }
        return null;
    }

    // Formats a little-endian IPv4 integer as dotted quad
    public static String intToIpString(int value) {
        StringBuilder sb = new StringBuilder();
        sb.append(value & 0xFF);
        sb.append('.');
        sb.append((value >> 8) & 0xFF);
        sb.append('.');
        sb.append((value >> 16) & 0xFF);
        sb.append('.');
        sb.append((value >> 24) & 0xFF);
        return sb.toString();
    }

    public static InetAddress intToInetAddress(int value) {
        // Same byte order as intToIpString, so both read a given integer the same way.
        byte[] bytes = new byte[] {
            (byte) (value & 0xFF),
            (byte) ((value >> 8) & 0xFF),
            (byte) ((value >> 16) & 0xFF),
            (byte) ((value >> 24) & 0xFF)
        };
        try {
            return InetAddress.getByAddress(bytes);
        } catch (NetworkOnMainThreadException | UnknownHostException e) {
            return null;
        }
    }

    public static InetAddress parseHost(String host) {
        String parsed = ServerAddressParser.parseHost(host);
        // The parsed host is resolved only when NetworkUtils does not treat it as empty; otherwise
        // null is returned without a lookup.
        if (!NetworkUtils.isEmptyAddress(parsed)) {
            return resolveHostPreferIpv4(parsed);
        }
        return null;
    }

    public static InetAddress resolveHostPreferIpv4(String host) {
        try {
            InetAddress[] addresses = InetAddress.getAllByName(host);
            // Preference order: the first IPv4 address, else the first IPv6 address, else the
            // first entry. An empty result or any exception, including UnknownHostException, gives
            // null.
            if (addresses != null && addresses.length > 0) {
                Inet4Address v4 = null;
                for (InetAddress ia : addresses) {
                    if (ia instanceof Inet4Address) {
                        v4 = (Inet4Address) ia;
                        break;
                    }
                }
                if (v4 != null) {
                    return v4;
                }
                for (InetAddress ia : addresses) {
                    if (ia instanceof Inet6Address) {
                        return ia;
                    }
                }
                return addresses[0];
            }
        } catch (Exception e) {
        }
        return null;
    }
}
