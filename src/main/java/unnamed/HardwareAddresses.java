package unnamed;

import java.net.NetworkInterface;
import java.net.SocketException;

/**
 * A network interface's hardware (MAC) address as text.
 */
public final class HardwareAddresses {
    /**
     * Colon-separated hex bytes, such as "02:00:00:aa:bb:cc"; "" when the interface has none or
     * it cannot be read.
     */
    public static String format(NetworkInterface nic) {
        StringBuilder sb = new StringBuilder();
        try {
            byte[] mac = nic.getHardwareAddress();
            for (int i = 0; mac != null && i < mac.length; i++) {
                sb.append(i == 0 ? "" : ":").append(String.format("%02x", mac[i]));
            }
        } catch (SocketException ignored) {
        }
        return sb.toString();
    }
}
