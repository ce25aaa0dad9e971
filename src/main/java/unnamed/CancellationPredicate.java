/*
 * A two-argument function that decides whether a throwable counts as cancellation for a given
 * coroutine context.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancellationPredicate extends LambdaBase implements Function2 {
    public static final CancellationPredicate INSTANCE = new CancellationPredicate();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Throwable throwable = (Throwable) obj;
        CoroutineContext coroutineContext = (CoroutineContext) obj2;
        Intrinsics.checkNotNullParameter(throwable, "t");
        Intrinsics.checkNotNullParameter(coroutineContext, "c");
        LifecycleTarget job = (LifecycleTarget) coroutineContext.get(LifecycleTarget.Key);
        // Returns true only when the context has a LifecycleTarget and either that target is
        // cancelled or the throwable is a CancellationException. Without a LifecycleTarget, even a
        // CancellationException yields false.
        return Boolean.valueOf(job != null && (job.isCancelled() || (throwable instanceof CancellationException)));
    }

    public CancellationPredicate() {
        super(2);
    }
}
