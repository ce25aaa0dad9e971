package unnamed

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Internal sentinel indicating that a [CoroutineContext] contains no [ThreadContextElement]s.
 * Used to skip thread context restoration when a context has no such elements.
 */
internal val NO_THREAD_ELEMENTS = ThreadMarker("NO_THREAD_ELEMENTS")

/**
 * Fold function that counts the number of [ThreadContextElement]s in a [CoroutineContext].
 */
private val COUNT_ELEMENTS: (Any?, CoroutineContext.Element) -> Any? = { count, element ->
    if (element is ThreadContextElement<*>) (count as Int) + 1 else count
}

/**
 * Fold function that finds the first [ThreadContextElement] in a [CoroutineContext].
 */
private val FIND_THREAD_ELEMENT: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? = { found, element ->
    found ?: element as? ThreadContextElement<*>
}

/**
 * Fold function that updates every [ThreadContextElement] of a [CoroutineContext]
 * and records each element with its previous state in a [ThreadState].
 */
private val ADD_THREAD_STATE: (ThreadState, CoroutineContext.Element) -> ThreadState = { state, element ->
    if (element is ThreadContextElement<*>) {
        @Suppress("UNCHECKED_CAST")
        element as ThreadContextElement<Any?>
        state.append(element, element.updateThreadContext(state.context))
    }
    state
}

/**
 * Restores thread-local state for all [ThreadContextElement]s in [context]
 * using the saved [oldState] from a previous [updateThreadContext2] call.
 *
 * Elements are restored in reverse order (LIFO) to maintain correct state stack semantics.
 *
 * If [oldState] is [NO_THREAD_ELEMENTS], this is a no-op.
 * If [oldState] is a [ThreadState], every saved element is restored with its saved value.
 * Otherwise, [oldState] is the saved value of the only [ThreadContextElement] in [context].
 *
 * @param oldState The saved thread state, or [NO_THREAD_ELEMENTS], or the saved value of a single element.
 */
internal fun restoreThreadContext2(context: CoroutineContext, oldState: Any?) {
    // Matches the sentinel that updateThreadContext2 returns when the context has no thread
    // elements.
    if (oldState === NO_THREAD_ELEMENTS) return

    if (oldState is ThreadState) {
        val elements = oldState.elements
        val values = oldState.values

        // Restored in reverse of the fold order, so an element updated last is undone first.
        for (i in elements.indices.reversed()) {
            val element = elements[i]!!
            val value = values[i]

            element.restoreThreadContext(context, value)
        }
        return
    }

    // Single element case: find the only ThreadContextElement and restore it
    val element = context.fold<ThreadContextElement<*>?>(null, FIND_THREAD_ELEMENT)
    @Suppress("UNCHECKED_CAST")
    val achiever = element as ThreadContextElement<Any?>
    achiever.restoreThreadContext(context, oldState)
}

/**
 * Counts the number of [ThreadContextElement]s in a [CoroutineContext].
 *
 * This is used to determine if a context has any elements that need state tracking.
 */
internal fun countThreadElements(context: CoroutineContext): Any {
    // The fold starts at Int 0, so the result is never null; 0 means no thread elements.
    return context.fold<Any?>(0, COUNT_ELEMENTS)!!
}

/**
 * Updates all [ThreadContextElement]s in [context] and returns their previous state
 * in a form that can be passed to [restoreThreadContext2] for later restoration.
 *
 * Behavior based on [oldState]:
 * - If [oldState] is null: the elements are counted first
 * - If [oldState] is 0 (Int): no elements exist, return [NO_THREAD_ELEMENTS]
 * - If [oldState] is Int: create [ThreadState] and fold to collect all elements
 * - If [oldState] is ThreadContextElement: update it (single element case)
 *
 * @param context The coroutine context containing [ThreadContextElement]s
 * @param oldState Previous state, or null to compute it
 * @return Previous state suitable for passing to [restoreThreadContext2],
 *         or [NO_THREAD_ELEMENTS] if no thread elements exist
 */
internal fun updateThreadContext2(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null oldState is used as given; callers may pass a cached count or element to skip
    // counting.
    val state = oldState ?: countThreadElements(context)

    // Identity check against boxed 0 relies on small Int boxes being cached, as they are on the
    // JVM.
    if (state === 0) return NO_THREAD_ELEMENTS

    // An Int count sizes the ThreadState; for example 2 elements give room for two element and
    // value pairs, filled in fold order.
    if (state is Int) {
        val threadState = ThreadState(context, state)
        return context.fold(threadState, ADD_THREAD_STATE)
    }

    // Single element case: state was a ThreadContextElement itself
    @Suppress("UNCHECKED_CAST")
    return (state as ThreadContextElement<Any?>).updateThreadContext(context)
}
