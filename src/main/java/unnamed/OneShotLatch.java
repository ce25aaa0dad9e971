/*
 * Slot for a shared flow that one holder can claim at a time. tryClaim succeeds only while the
 * state is null and then stores ClaimToken.token. release clears the state and returns no
 * continuations.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class OneShotLatch extends SharedFlowSlot {
    
    public final AtomicReference _state = new AtomicReference(null);

    @Override
    public final boolean tryClaim(AbstractSharedFlow flow) {
        FlowState state = (FlowState)flow;
        AtomicReference state_reference = _state;
        if (state_reference.get() != null) {
            return false;
        }
        state_reference.set(ClaimToken.token);
        return true;
    }

    @Override
    public final Continuation[] release(AbstractSharedFlow flow) {
        FlowState state = (FlowState)flow;
        _state.set(null);
        return FlowUtils.EMPTY_ARRAY;
    }
}
