/*
 * Runs the stored block as the flow body. The suspension marker passes through unchanged, and any
 * other return value is replaced with NoValue.INSTANCE, so the block's own result is dropped.
 */
package unnamed;

public final class FlowCollectorAdapter extends SuspendFlowBase {

    public final Function2 block;

    public FlowCollectorAdapter(Function2 function2) {
        this.block = function2;
    }

    @Override // unnamed.SuspendFlowBase
    public final Object collectSafely(InterceptedScope interceptedScope, FlowCollectContinuation flowCollectContinuation) {
        Object result = this.block.invoke(interceptedScope, flowCollectContinuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return NoValue.INSTANCE;
    }
}
