/*
 * Coroutine that prepares its block at construction and starts it only when runBlock is called.
 */
package unnamed;

public final class RunBlockingCoroutine extends CoroutineSupport {
    public final Continuation block;

    public RunBlockingCoroutine(CoroutineContext context, Function2 block) {
        super(context, false);
        this.block = CoroutineStarter.start(block, this, this);
    }

    @Override
    public final void runBlock() {
        try {
            Continuation continuation = this.block;
            try {
                // Dispatches the intercepted continuation, passing NoValue.INSTANCE.
                Launcher.start(CoroutineStarter.intercept(continuation), NoValue.INSTANCE);
            } catch (Throwable error) {
                Throwable cause = error;
                // A dispatch wrapper is unwrapped, so the coroutine fails with the real cause,
                // which is both reported through resumeWith and rethrown.
                if (cause instanceof CoroutineDispatchException) {
                    cause = ((CoroutineDispatchException) cause).cause;
                }
                resumeWith(ResultUtils.failure(cause));
                throw cause;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
