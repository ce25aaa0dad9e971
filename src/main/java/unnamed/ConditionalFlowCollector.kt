package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that drops values while a predicate returns true.
 *
 * Behavior:
 * - Values for which the predicate returns true are discarded
 * - The first value for which the predicate returns false is forwarded
 * - From then on every value is forwarded without calling the predicate
 *
 * @param T The type of values in the flow
 * @property scope Flag set once the predicate has returned false
 * @property collector Downstream collector to forward values to
 * @property predicate Suspending function that decides whether a value is dropped
 */
class ConditionalFlowCollector<T>(
    private val scope: ValueHolder,
    private val collector: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Once the flag is set the predicate is never called again, so it runs at most until the
        // first forwarded value.
        if (scope.value) {
            collector.emit(value)
            return
        }
        if (predicate(value)) return
        // The flag is set before emitting, so a downstream exception still leaves dropping
        // switched off.
        scope.value = true
        collector.emit(value)
    }
}
