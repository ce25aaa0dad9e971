/*
 * Flow collector that is also a CompositeContext and adds finish and an accepts test alongside
 * emit.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public interface ValueSink extends CompositeContext, FlowCollector {
    @Override
    Object emit(Object value, Continuation continuation);

    void finish();

    boolean accepts(Object value);
}
