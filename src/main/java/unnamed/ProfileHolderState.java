package unnamed;

/** What an established IKEv2 connection sets in its profile (VpnTunnelController2.onEstablished). */
public final class ProfileHolderState {
    public final NetworkFlags flags = new NetworkFlags();
}
