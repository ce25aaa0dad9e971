package unnamed;

/**
 * Splits a server address written as host[:port][/realm]. An IPv6 host carries brackets when a
 * port follows ([::1]:443); a bare IPv6 address has no port.
 */
public final class ServerAddressParser {

    /**
     * The host, without brackets; "" for a null address.
     */
    public static String parseHost(String address) {
        String authority = authority(address);
        if (authority.startsWith("[")) {
            int end = authority.indexOf(']');
            return end < 0 ? authority.substring(1) : authority.substring(1, end);
        }
        int colon = authority.indexOf(':');
        if (colon >= 0 && colon == authority.lastIndexOf(':')) {
            return authority.substring(0, colon);
        }
        return authority;
    }

    /**
     * The port written in the address, else defaultPort (also when it is not a number).
     */
    public static int parsePort(int defaultPort, String address) {
        String authority = authority(address);
        int colon = authority.lastIndexOf(':');
        boolean bracketed = authority.startsWith("[");
        if (colon < 0 || (bracketed ? colon < authority.indexOf(']') : colon != authority.indexOf(':'))) {
            return defaultPort;
        }
        try {
            return Integer.parseInt(authority.substring(colon + 1).trim());
        } catch (NumberFormatException e) {
            return defaultPort;
        }
    }

    /**
     * What follows the first '/', "" when there is none.
     */
    public static String parseRealm(String address) {
        String trimmed = address == null ? "" : address.trim();
        int slash = trimmed.indexOf('/');
        return slash < 0 ? "" : trimmed.substring(slash + 1);
    }

    private static String authority(String address) {
        String trimmed = address == null ? "" : address.trim();
        int slash = trimmed.indexOf('/');
        return slash < 0 ? trimmed : trimmed.substring(0, slash);
    }
}
