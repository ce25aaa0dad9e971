package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ValueCollector implements Flow {
    public final Object value;

    public ValueCollector(Object value) {
        this.value = value;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object value = collector.emit(this.value, continuation);
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : NoValue.INSTANCE;
    }
}
