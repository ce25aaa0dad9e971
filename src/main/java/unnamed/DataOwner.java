/*
 * Channel-backed flow that carries a three-argument function. Changing its context or capacity
 * builds a new instance with the same function and source, and collecting it hands this flow and
 * the collector to a FlowCollectLambda.
 */
package unnamed;

public final class DataOwner extends AbstractChannelFlow {
    public final Function3 scope;

    // Bits of defaultMask select the default context, capacity and overflow
    public DataOwner(Function3 function3, FlowSource flowSource, CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow, int defaultMask, ConstructorMarker marker) {
        // Example: mask 0x18 keeps the given context but uses capacity -2 and SUSPEND; mask bits 1
        // and 2 have no effect.
        this(function3, flowSource, (defaultMask & 4) != 0 ? EmptyContext.INSTANCE : coroutineContext, (defaultMask & 8) != 0 ? -2 : i, (defaultMask & 0x10) != 0 ? BufferOverflow.SUSPEND : bufferOverflow);
    }

    public DataOwner(Function3 function3, FlowSource flowSource, CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        super(flowSource, coroutineContext, i, bufferOverflow);
        this.scope = function3;
    }

    @Override
    public final ChannelFlow withContextAndCapacity(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        return new DataOwner(this.scope, this.flowSource, coroutineContext, i, bufferOverflow);
    }

    @Override
    public final Object collectImpl(FlowCollector flowCollector, Continuation continuation) {
        // A suspension marker is passed up unchanged; any other result is reported as
        // NoValue.INSTANCE.
        Object collectWith = FlowUtils.collectWith(new FlowCollectLambda(this, flowCollector, null), continuation);
        return collectWith == CoroutineSingletons.COROUTINE_SUSPENDED ? collectWith : NoValue.INSTANCE;
    }
}
