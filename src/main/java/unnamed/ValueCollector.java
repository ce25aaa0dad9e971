package unnamed;

public final class ValueCollector implements FlowSource {
    public final Object value;

    public ValueCollector(Object value) {
        this.value = value;
    }

    @Override
    public final Object collect(f00 collector, yk continuation) {
        Object value = collector.emit(this.value, continuation);
        return value == ql.COROUTINE_SUSPENDED ? value : NoValue.INSTANCE;
    }
}
