package unnamed;

public abstract class SentinelStates {
    /**
     * One shared instance per state, so a reference check tells the states apart.
     */
    public static final MarkerSymbol NULL_STATE = new MarkerSymbol("NULL");

    public static final MarkerSymbol UNINITIALIZED_STATE = new MarkerSymbol("UNINITIALIZED");

    public static final MarkerSymbol DONE_STATE = new MarkerSymbol("DONE");
}
