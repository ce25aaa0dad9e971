/*
 * Declares a context element found under Key, with hooks that map one continuation to another and
 * receive a continuation for release.
 */
package unnamed;

public interface ContinuationInterceptor extends CoroutineContextElement
{
    public final static ContinuationInterceptorKey Key = ContinuationInterceptorKey.b;


    public Continuation interceptContinuation(final Continuation intercepted);

    public void releaseInterceptedContinuation(final Continuation continuation);
}
