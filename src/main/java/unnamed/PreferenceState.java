package unnamed;

public final class PreferenceState {
    /**
     * The private constructor makes this the only instance.
     */
    public static final PreferenceState instance = new PreferenceState();

    private PreferenceState() {
    }
}
