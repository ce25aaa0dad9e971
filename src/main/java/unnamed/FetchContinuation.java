/*
 * Suspension state for PrefsReader.fetch. It keeps the resume label, the value delivered on resume
 * and two saved locals alive across suspension points.
 */
package unnamed;

public final class FetchContinuation extends SuspendContinuation {

    public int label;

    public Object result;
    public Function1 sourceState;
    public StateFlowSource sourceFlow;

    public FetchContinuation(Continuation<? super FetchContinuation> continuation) {
        super((Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit on label follows the usual Kotlin state-machine convention. It lets
        // fetch recognize this object as a resuming continuation rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return PrefsReader.fetch(null, null, this);
    }
}
