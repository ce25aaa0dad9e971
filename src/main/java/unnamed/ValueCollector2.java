/*
 * Flow collector that keeps only the first emitted value.
 */
package unnamed;

public final class ValueCollector2 implements FlowCollector {
    public final ErrorHolder holder;

    public ValueCollector2(ErrorHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        this.holder.value = value;
        // The exception stops collection after one value and carries this collector.
        throw new AbortCollection(this);
    }
}
