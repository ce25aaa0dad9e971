package unnamed;

/**
 * What a confirmation acts on: the tunnel that DeleteTunnelAction deletes.
 */
public interface PreferenceSource {
}
