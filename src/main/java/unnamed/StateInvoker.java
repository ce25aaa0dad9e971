/*
 * Action that reads the current SandboxCallbacks from holder on each call. It runs onStart for
 * kind 0 and onStop for any other kind, then returns NoValue.INSTANCE.
 */
package unnamed;

public final class StateInvoker implements ProducerAction {

    @Override
    public final Object invoke() {
    	switch (kind) {
		    case 0:
		        ((SandboxCallbacks) this.holder.callbacks.getValue()).onStart
		            .invoke();
		        return NoValue.INSTANCE;
		    default:
		        ((SandboxCallbacks) this.holder.callbacks.getValue()).onStop
             		.invoke();
        return NoValue.INSTANCE;
	    }
	}

	public final SandboxState holder;
	public final int kind;

	public StateInvoker(SandboxState holder, int kind) {
		this.holder = holder;
		this.kind = kind;
	}
}
