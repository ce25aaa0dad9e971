/*
 * Declares a per-flow slot that reports whether it accepts a shared flow and yields continuations.
 */
package unnamed;

import kotlinx.coroutines.flow.internal.AbstractSharedFlow;
import kotlin.coroutines.Continuation;

public abstract class SharedFlowSlot {

    public abstract boolean accepts(AbstractSharedFlow flow);

    public abstract Continuation[] resolve(AbstractSharedFlow flow);
}
