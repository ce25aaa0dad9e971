/*
 * Flow that collects its upstream through a TransformCollector built from this flow, the
 * downstream collector and an error holder, which gives that relay access to mapper and
 * sideEffect.
 */
package unnamed;

public final class TransformingFlow2 implements FlowSource
{
    public final FlowSource upstream;
    public final Function1 mapper;
    public final Function2 sideEffect;
    
    public TransformingFlow2(FlowSource upstream, Function1 mapper, Function2 sideEffect)
    {
        super();
        this.upstream = upstream;
        this.mapper = mapper;
        this.sideEffect = sideEffect;
    }
    
    @Override
    public final Object collect(FlowCollector collector, Continuation token)
    {
        ErrorHolder holder = new ErrorHolder();
        holder.value = SentinelStates.NULL_STATE;
        
        TransformCollector relay = new TransformCollector(this, holder, collector);
        
        Object result = upstream.collect((FlowCollector)relay, token);
        
        // A suspended upstream passes the marker up so the caller resumes later; any other result
        // means collection finished, reported as NoValue.INSTANCE.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        } else {
            return NoValue.INSTANCE;
        }
    }
}
