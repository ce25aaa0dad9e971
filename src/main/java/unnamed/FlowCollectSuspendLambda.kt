/*
 * Dispatches a suspending call on the ordinal of a FlowState: 0 collects the flow into the
 * collector, 1 does nothing, and 2 resets the collector when pendingValue is identical to
 * NoValue.INSTANCE, otherwise emits it.
 */
package unnamed

class FlowCollectSuspendLambda(
    val flow: FlowSource,
    val collector: FlowCollector,
    val pendingValue: Any?
) : suspend (FlowState) -> Unit {
    override suspend fun invoke(value: FlowState) {
        when (value.ordinal) {
            0 -> {
                flow.collect(collector)
            }
            1 -> {
            }
            2 -> {
                if (pendingValue === NoValue.INSTANCE) {
                    collector.reset()
                } else {
                    collector.emitValue(pendingValue)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
