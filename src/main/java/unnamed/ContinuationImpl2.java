package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public abstract class ContinuationImpl2 extends BaseContinuationImpl {

    /**
     * Rejects a continuation whose context is not EmptyCoroutineContext.INSTANCE, with the message saying restricted
     * suspension needs the empty context.
     */
    public ContinuationImpl2(Continuation<Object> continuation) {
        super(continuation);
        if (continuation != null && continuation.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public CoroutineContext getContext() {
        // Always reports EmptyCoroutineContext.INSTANCE, matching the check made in the constructor.
        return EmptyCoroutineContext.INSTANCE;
    }
}
