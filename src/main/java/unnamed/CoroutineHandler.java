/*
 * Channel-backed job that closes its channel when it finishes, with no cause on success or with
 * the failure as cause on error.
 */
package unnamed;

public final class CoroutineHandler extends ChannelJob implements ValueSource {
    public CoroutineHandler(JobContext context, MessageChannel channel) {
        super(context, channel, true, true);
    }

    @Override
    public final void onError(Throwable th, boolean z) {
        // The error is passed on below only when this close call returns false and z is false.
        if (this.channel.close(th) || z) {
            return;
        }
        kotlinx.coroutines.a.a(this.context, th);
    }

    @Override
    public final void onSuccess(Object obj) {
        NoValue value = (NoValue) obj;
        this.channel.close(null);
    }
}
