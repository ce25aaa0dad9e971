package unnamed;

public abstract class ContinuationImpl2 extends r9 {

    /**
     * Rejects a continuation whose context is not gv.b, with the message saying restricted
     * suspension needs the empty context.
     */
    public ContinuationImpl2(yk<Object> continuation) {
        super(continuation);
        if (continuation != null && continuation.getContext() != gv.b) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public il getContext() {
        // Always reports gv.b, matching the check made in the constructor.
        return gv.b;
    }
}
