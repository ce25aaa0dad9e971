package unnamed;

/**
 * The main screen's first page; a top page, so BACK leaves the screen from it.
 */
public final class HelloPageHandler extends MenuPageHandler {
    public HelloPageHandler(ActivationPhase phase) {
        super(phase, null, FragmentType.HELLO);
    }
}
