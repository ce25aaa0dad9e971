package androidx.compose.ui.text

import kotlin.comparisons.compareValues

/**
 * Orders ranges by start index only, so ranges with equal starts compare as zero; a stable sort
 * such as sortedWith keeps their original order, e.g. starts 3, 1, 3 become 1, 3, 3.
 */
class AnnotatedStringSpecialInlinedSortedByClosure<T> : Comparator<AnnotatedString.Range<T>> {
    /**
     * Compares two Range objects based on their start index.
     *
     * This method is used to determine the order of elements,
     * in sorting or other operations that require element comparison.
     *
     * @param a The first Range object to be compared.
     * @param b The second Range object to be compared.
     *
     * @return A negative integer, zero, or a positive integer as the first argument is less than,
     * equal to, or greater than the second. In this case, it compares the `start` property of the
     * two Range objects.
     */
    override fun compare(
      a: AnnotatedString.Range<T>,
      b: AnnotatedString.Range<T>
    ) = compareValues(a.start, b.start)
}
