package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Emits the held value (unwrapping the null marker) and then clears the holder.
suspend fun emitHeldValue(flow: FlowCollector<Any?>, holder: ErrorHolder) {
    val value = holder.value
    // The null marker stands in for a real null so that a held null can be told apart from an
    // empty holder.
    val emitted: Any? = if (value === NullSentinel.NULL_SENTINEL) null else value
    flow.emit(emitted)
    // Cleared only after emit returns, so a cancelled emit leaves the value held.
    holder.value = null
}
