package unnamed;

/**
 * Symbols are compared by identity; the name is only for display.
 */
public abstract class SelectConstants {
    public static final NullTripleFunction defaultResult = NullTripleFunction.INSTANCE;
    public static final NamedSymbol STATE_REG = new NamedSymbol("STATE_REG");
    public static final NamedSymbol STATE_COMPLETED = new NamedSymbol("STATE_COMPLETED");
    public static final NamedSymbol STATE_CANCELLED = new NamedSymbol("STATE_CANCELLED");
    public static final NamedSymbol NO_RESULT = new NamedSymbol("NO_RESULT");
    public static final NamedSymbol PARAM_CLAUSE_0 = new NamedSymbol("PARAM_CLAUSE_0");
}
