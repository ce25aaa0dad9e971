package unnamed;

/**
 * A source of three related values, which a relay reads in order and hands to its listener with
 * the source.
 */
public interface PreferenceSource {
    String primaryValue();

    String secondaryValue();

    String tertiaryValue();
}
