/*
 * Continuation that, when resumed, stores the result, flags label and re-enters
 * Coroutines.runSuspend with itself as the continuation.
 */
package unnamed;

public final class SuspendingContinuation extends SuspendContinuation {
   public Object result;
   public int label;
   public StateMachine stateMachine;
   public ErrorHolder state;

   public SuspendingContinuation(Continuation<? super SuspendingContinuation> completion) {
      super((Continuation) completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // ORing in Integer.MIN_VALUE sets only the sign bit and keeps the low 31 bits, so label 2
      // becomes -2147483646.
      label |= Integer.MIN_VALUE;
      return Coroutines.runSuspend(null, this);
   }
}
