/*
 * Continuation that holds the rater for a suspended SandboxFileRater.processFile call. On resume,
 * invokeSuspend stores the result and sets label's sign bit. It then calls processFile again with
 * this continuation, passing null and false for the other arguments.
 */
package unnamed;

import alterel.sandbox.data.SandboxFileRater;

public final class SandboxRaterContinuation extends SuspendContinuation {

  public Object result;

  public int label;

  public SandboxFile scanResult;

  public SandboxFile fileState;

  public boolean flag;

  public SandboxRaterContinuation(SandboxFileRater sandboxFileRater, Continuation<? super SandboxRaterContinuation> continuation) {
    super((Continuation)continuation);
    this.rater = sandboxFileRater;
  }

  @Override
  public final Object invokeSuspend(Object object) {
	   this.result = object;
	      this.label |= Integer.MIN_VALUE;
    return SandboxFileRater.processFile(this.rater, null, false, false, this);
  }

  public final SandboxFileRater rater;
}
