package unnamed;

/** Flow collector that discards any emitted value */
public final class NoOpEmitter implements FlowSink {
    public static final NoOpEmitter INSTANCE = new NoOpEmitter();

    private NoOpEmitter() {

    }

    @Override
    public final Object emit(Object value, SuspendContinuation continuation) {
        // Always returns Unit, so the collector never suspends.
        return UnitValue.INSTANCE;
    }
}
