package unnamed;

/**
 * Small helpers that several call sites share.
 */
public final class ComposeHelper {
    private ComposeHelper() {
    }

    /** A builder that starts with the given text. */
    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }
}
