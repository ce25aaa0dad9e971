/*
 * Flow that feeds each collection of the source through a TransformingCollector built from a fresh
 * ValueHolder, the downstream collector and the transform.
 */
package unnamed;

public final class TransformingFlow implements Flow {

	public final Flow source;
	public final Function2 transform;

	public TransformingFlow(Flow flow, Function2 transform) {

		this.source = flow;
		this.transform = transform;
	}

	@Override
	public final Object collect(FlowCollector collector, Continuation $completion) {

		final var ref = new ValueHolder();
		final var transformer = new TransformingCollector(ref, collector, transform);
		final var collectResult = source.collect(transformer, $completion);

		// Passes the suspended marker through; any other completion is reported as Unit.
		return (collectResult == CoroutineSingletons.COROUTINE_SUSPENDED)
			? collectResult
			: Unit.INSTANCE;
	}
}
