package unnamed;

/** 
 * Resumes the wrapped continuation with {@code Unit} when invoked.
 */
public final class ResumeWithUnitCallback implements m50 {
	public final ContinuationWrapper cont;
	
	public ResumeWithUnitCallback(ContinuationWrapper cont) {
		this.cont = cont;
	}

	@Override
	public final Object invoke(Object throwable) {
		// The argument is ignored; the continuation is always resumed with Unit, which is also
		// returned.
		Object result = Unit.INSTANCE;
		cont.resumeWith(result);
		return result;
	}
}
