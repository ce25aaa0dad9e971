/*
 * A channel flow that merges several source flows by collecting each one in its own coroutine
 * within the given scope. The synthetic constructor fills in defaults, and fuse rebuilds the flow
 * with new buffering settings. produceIn starts a producer coroutine that feeds a channel.
 */
package unnamed;

public final class ConcurrentFlow extends ChannelFlow {
    public final Iterable sources;

    public ConcurrentFlow(Iterable iterable, CoroutineContext coroutineContext, int i, BufferOverflow overflow, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits of mask pick defaults: 2 selects an empty context, 4 selects capacity -2, and 8
        // selects SUSPEND overflow. With mask 6, the context and capacity are defaulted and the
        // given overflow is kept.
        this(iterable, (mask & 2) != 0 ? EmptyCoroutineContext.INSTANCE : coroutineContext, (mask & 4) != 0 ? -2 : i, (mask & 8) != 0 ? BufferOverflow.SUSPEND : overflow);
    }

    @Override
    public final Object collect(ValueSource scope, Continuation continuation) {
        FlowEmitter2 emitter2 = new FlowEmitter2(scope);
        for (FlowSource source : (Iterable<FlowSource>) this.sources) {
            // Launches one coroutine per source, all emitting into the same emitter. The method
            // returns without waiting for them to finish.
            FlowUtils.launch(scope, null, null, new SourceEmitter(source, emitter2, null), 3);
        }
        return NoValue.INSTANCE;
    }

    @Override
    public final ChannelFlow fuse(CoroutineContext coroutineContext, int i, BufferOverflow overflow) {
        return new ConcurrentFlow(this.sources, coroutineContext, i, overflow);
    }

    @Override
    public final CancellableIterable produceIn(CoroutineScopeHolder coroutineScopeHolder) {
        ProducerBlock producerBlock = new ProducerBlock(this, null);
        BufferOverflow overflow = BufferOverflow.SUSPEND;
        CoroutineStart start = CoroutineStart.DEFAULT;
        // The channel is created with the flow's capacity and SUSPEND overflow. The coroutine is
        // started with DEFAULT start and runs ProducerBlock.
        Channel produce = FlowUtils.produce(this.capacity, 4, overflow);
        CoroutineContext newContext = CoroutineContexts.newContext(coroutineScopeHolder, this.context);
        CoroutineHandler coroutineHandler = new CoroutineHandler(newContext, produce);
        coroutineHandler.start(start, coroutineHandler, producerBlock);
        return coroutineHandler;
    }

    public ConcurrentFlow(Iterable<? extends FlowSource> iterable, CoroutineContext coroutineContext, int i, BufferOverflow overflow) {
        super(coroutineContext, i, overflow);
        this.sources = iterable;
    }
}
