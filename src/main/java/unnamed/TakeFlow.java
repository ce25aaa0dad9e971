/*
 * Flow that wraps the downstream collector in a LimitingCollector, built from a fresh Counter and
 * the stored count, and collects the source through it.
 */
package unnamed;

public final class TakeFlow implements FlowSource {

    public final FlowSource source;
    public final int count;

    public TakeFlow(FlowSource flowSource, int i) {
        this.source = flowSource;
        this.count = i;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // A new Counter is created on every collect call, so repeated collections never share
        // counting state.
        Object collect = this.source.collect(new LimitingCollector(new Counter(), this.count, flowCollector), continuation);
        // A suspension is propagated as is; otherwise the unit value is returned instead of the
        // source's result.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return NoValue.INSTANCE;
    }
}
