/*
 * Adapts a GeneratorSequence into a lazy Iterator: the first value comes from getInitialValue,
 * each later one from getNextValue applied to the previous, and null ends iteration.
 */
package unnamed

class GeneratorIterator<T : Any>(
    sequence: GeneratorSequence<T>,
) : Iterator<T> {

    @JvmField
    val gs: GeneratorSequence<T> = sequence

    // -2: not started, -1: value consumed, 0: finished, 1: value ready
    @JvmField
    var state = -2

    @JvmField
    var nextValue: T? = null

    /**
     * nextValue still holds the consumed value, so state -1 passes it to getNextValue.
     */
    fun computeNext() {
        nextValue = if (state == -2) {
            gs.getInitialValue()
        } else {
            gs.getNextValue(nextValue!!)
        }
        state = if (nextValue == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (state < 0) {
            computeNext()
        }
        return state == 1
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        if (state < 0) {
            computeNext()
        }
        if (state == 0) {
            throw NoSuchElementException()
        } else {
            val current = nextValue as T
            state = -1
            return current
        }
    }
}
