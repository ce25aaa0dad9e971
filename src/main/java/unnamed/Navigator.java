package unnamed;

/**
 * Goes back through the pages of the main screen.
 */
public final class Navigator {
    private static final Navigator INSTANCE = new Navigator();

    public static Navigator get() {
        return INSTANCE;
    }

    /**
     * Returns to the page entered before the current one or, when there is none, to the current
     * page's default target. Returns false on a top page, where BACK leaves the main screen.
     */
    public final boolean goBack(AppState state) {
        int last = state.backPhases.size() - 1;
        if (last >= 0) {
            state.enterPage(state.backPhases.remove(last), state.backTargets.remove(last));
            return true;
        }
        NavigationTarget up = state.phase.handler.defaultTarget();
        ActivationPhase next = up == null ? null : state.phase.handler.validTransitions.get(up);
        if (next == null) {
            return false;
        }
        state.enterPage(next, null);
        return true;
    }
}
