/*
 * Bridges an HTTP call's callback to a suspended continuation. Each callback resumes the
 * continuation once, with either the parsed body or a failure.
 */
package unnamed;

public final class CallbackAdapter implements Callback3 {
    public final ContinuationWrapper continuation;

    public CallbackAdapter(ContinuationWrapper continuationWrapper) {
        this.continuation = continuationWrapper;
    }

    @Override
    public final void onFailure(Call2 call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        int i = ResultHolder.flag;
        this.continuation.resumeWith(ResultUtils.failure(t));
    }

    @Override
    public final void onResponse(Call2 call, HttpResult httpResult) {
        Intrinsics.checkNotNullParameter(call, "call");
        // There are three outcomes: a non-successful status resumes with an HttpException, a
        // successful response with a body resumes with the body, and a successful response with a
        // null body resumes with a NullBodyException.
        if (httpResult.rawResponse.isSuccessful()) {
            Object obj = httpResult.parsedBody;
            if (obj == null) {
                // The request must carry a ServiceMethod tag, and checkNotNull throws if it is
                // absent. The tag's service type and method names go into the exception message.
                Object tag = call.request().tag(ServiceMethod.class);
                Intrinsics.checkNotNull(tag);
                ServiceMethod serviceMethod = (ServiceMethod) tag;
                NullBodyException nullBodyException = new NullBodyException("Response from " + serviceMethod.serviceType.getName() + "." + serviceMethod.method.getName()
                        + " was null but response body type was declared as non-null");
                int i = ResultHolder.flag;
                this.continuation.resumeWith(ResultUtils.failure(nullBodyException));
                return;
            }
            int i = ResultHolder.flag;
            this.continuation.resumeWith(obj);
            return;
        }
        int i = ResultHolder.flag;
        this.continuation.resumeWith(ResultUtils.failure(new HttpException(httpResult)));
    }
}
