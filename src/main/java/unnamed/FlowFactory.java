/*
 * emitOrEmpty returns the shared empty source for a null start; otherwise it returns a
 * GeneratingSource seeded with start and stepped by next.
 */
package unnamed;

public class FlowFactory extends FlowBase {
    public static IteratorSource emitOrEmpty(SingleArgFunction next, final Object start) {
        ParamChecks.checkNotNull(next, "nextFunction");
        if (start == null) {
            return EmptyIteratorSource.INSTANCE;
        }
        return new GeneratingSource(new ServiceCallback(start, 8), next);
    }
}
