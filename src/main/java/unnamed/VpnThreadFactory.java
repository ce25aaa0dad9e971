package unnamed;

/** Makes the VPN thread of a profile's connection; null when none can run. */
public interface VpnThreadFactory {
    VpnThread create(AppState2 state);
}
