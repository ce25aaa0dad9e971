/*
 * Flow that wraps the downstream collector in a PredicateCollector holding the stored predicate,
 * then delegates collection to the source flow.
 */
package unnamed;

public final class PredicateFlow implements FlowSource {

    public final FlowSource source;
    public final Function2 predicate;

    public PredicateFlow(FlowSource flowSource, Function2 function2) {
        this.source = flowSource;
        this.predicate = function2;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.source.collect(new PredicateCollector(flowCollector, this.predicate), continuation);
        // The suspended marker is passed through unchanged; any other result from the source is
        // replaced by the unit value.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return NoValue.INSTANCE;
    }
}
