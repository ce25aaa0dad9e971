package unnamed;

import java.util.ArrayList;

/**
 * The on-net rule criteria collected from one document, each "<id>\t<text>": the media rules keep
 * one value, the address rules a list.
 */
public final class OnnetCriteria {
    public String wifiSsid;
    public String ethernet;
    public String emsConnection;
    public final ArrayList<String> localIps = new ArrayList<>();
    public final ArrayList<String> pingServers = new ArrayList<>();
    public final ArrayList<String> publicIps = new ArrayList<>();
    public final ArrayList<String> tunnelNames = new ArrayList<>();
    public final ArrayList<String> gateways = new ArrayList<>();
    public final ArrayList<String> dnsServers = new ArrayList<>();
    public final ArrayList<String> dhcpServers = new ArrayList<>();
}
