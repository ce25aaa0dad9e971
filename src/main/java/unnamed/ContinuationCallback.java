/*
 * Resumes a continuation from the outcome of a call. onFailure resumes it with a failure result
 * holding t. onResponse resumes it with parsedBody when rawResponse.isSuccessful() holds, and
 * otherwise with a failure wrapping an HttpException built from the whole result.
 */
package unnamed;

public final class ContinuationCallback implements Callback3
{
    public final ContinuationWrapper continuation;

    public ContinuationCallback(final ContinuationWrapper continuation)
    {
        super();
        this.continuation = continuation;
    }

    @Override
    public final void onFailure(final Call2 call, final Throwable t)
    {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        continuation.resumeWith(ResultUtils.failure(t));
    }

    @Override
    public final void onResponse(final Call2 call, final HttpResult result)
    {
        Intrinsics.checkNotNullParameter(call, "call");
        final HttpResult result2 = result;
        if (result2.rawResponse.isSuccessful())
        {
            continuation.resumeWith(result2.parsedBody);
        }
        else
        {
            continuation.resumeWith(ResultUtils.failure(new HttpException(result2)));
        }
    }
}
