/*
 * Wraps a readable state flow and forwards collect and getValue to it unchanged; the owner
 * argument is not stored, and buffering is fused only when a plain small drop-oldest buffer would
 * not do.
 */
package unnamed;

public final class DelegatingStateFlow implements ReadableStateFlow, FlowSource, BufferableFlow {
    public final ReadableStateFlow delegate;

    public DelegatingStateFlow(ReadableStateFlow delegate, LifecycleTarget owner)
    {
        this.delegate = delegate;
    }

    /**
     * Returns this unchanged when capacity is 0, 1 or -2 together with DROP_OLDEST; capacity 64,
     * or any other overflow policy, goes through FlowBuffering.fuse.
     */
    @Override
    public final FlowSource buffer(FlowContext context, int capacity, OverflowPolicy onOverflow) {
        FlowMarker marker = FlowMarkers.marker;
        // Small buffers that drop the oldest value need no extra stage
        return (((capacity >= 0 && capacity < 2) || capacity == -2) && onOverflow == OverflowPolicy.DROP_OLDEST) ? this : FlowBuffering.fuse(this, context, capacity, onOverflow);
    }

    @Override
    public final Object collect(ValueCollector flowCollector, ContinuationHandle continuation)
    {
        return delegate.collect(flowCollector, continuation);
    }

    @Override
    public final Object getValue() {
        return delegate.getValue();
    }
}
