/*
 * A channel flow that collects by running its stored block with the producer scope and
 * continuation. create builds a copy around the same block with a new context, capacity and
 * overflow setting.
 */
package unnamed;

public class ChannelFlowBuilder extends ChannelFlow {
    public final Function2 block;

    @Override
    public Object collectTo(ValueSource scope, Continuation continuation) {
        // A suspension marker is passed back unchanged so the caller can suspend; any other result
        // of block is replaced by NoValue.INSTANCE.
        Object object = this.block.invoke(scope, continuation);
        return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : NoValue.INSTANCE;
    }

    @Override
    public ChannelFlow create(CoroutineContext context, int capacity, BufferOverflow bufferOverflow) {
        return new ChannelFlowBuilder(this.block, context, capacity, bufferOverflow);
    }

    @Override
    public final String toString() {
        return "block[" + this.block + "] -> " + super.toString();
    }

    // Uses the default value for each argument whose bit is set in mask.
    public ChannelFlowBuilder(Function2 block, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow, int mask, DefaultConstructorMarker marker) {
        // Bit 2 selects EmptyCoroutineContext, bit 4 a capacity of -2 and bit 8
        // BufferOverflow.SUSPEND; for example, mask 6 replaces the context and capacity but keeps
        // the given overflow setting.
        this(block, (mask & 2) != 0 ? EmptyCoroutineContext.INSTANCE : context, (mask & 4) != 0 ? -2 : capacity, (mask & 8) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow);
    }

    public ChannelFlowBuilder(Function2 block, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        super(context, capacity, onBufferOverflow);
        this.block = block;
    }
}
