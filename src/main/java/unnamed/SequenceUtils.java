/*
 * Static helpers over IteratorSource and SequenceWrapper values: taking the first element, joining
 * elements into a string, wrapping a source with a mapping, and copying elements into a list.
 * joinToString passes checked exceptions from iteration through rethrow unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SequenceUtils extends SequenceBase {

    /**
     * Returns null both for an empty sequence and for one whose first element is null, so the
     * result cannot tell these apart.
     */
    public static Object firstOrNull(SequenceWrapper seq) {
        SequenceIterator iter = new SequenceIterator(seq);
        if (iter.hasNext()) {
            return iter.next();
        }
        return null;
    }

    public static String joinToString(IteratorSource source, String separator) {
        try {
            Preconditions.checkNotNullParameter(source, "<this>");
            StringBuilder sb = new StringBuilder();
            sb.append((CharSequence) "");
            int count = 0;
            Iterator iter = source.iterator();
            while (iter.hasNext()) {
                Object e = iter.next();
                // The separator goes before every element but the first: a, b, c with ", " give
                // "a, b, c", and an empty source gives "".
                if (++count > 1) {
                    sb.append((CharSequence) separator);
                }
                CharSequenceAppender.appendElement(sb, e, null);
            }
            sb.append((CharSequence) "");
            return sb.toString();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static MappingSequence mapSequence(IteratorSource source, UnaryAction transform) {
        Preconditions.checkNotNullParameter(source, "<this>");
        return new MappingSequence(source, transform);
    }

    public static SequenceWrapper transformSequence(IteratorSource source, UnaryAction transform) {
        Preconditions.checkNotNullParameter(source, "<this>");
        // Unlike mapSequence, this also checks transform and wraps the mapping in a
        // SequenceWrapper.
        Preconditions.checkNotNullParameter(transform, "transform");
        return new SequenceWrapper(new MappingSequence(source, transform), false, new SequenceOptions(7));
    }

    public static List toListOrEmpty(IteratorSource source) {
        Preconditions.checkNotNullParameter(source, "<this>");
        Iterator iterator = source.iterator();
        // The list type depends on size: the shared EmptyItems instance for none,
        // ListFactory.listOf for one, and a new ArrayList for two or more.
        if (!iterator.hasNext()) {
            return EmptyItems.INSTANCE;
        }
        Object single = iterator.next();
        if (!iterator.hasNext()) {
            return ListFactory.listOf(single);
        }
        List result = new ArrayList();
        result.add(single);
        while (iterator.hasNext()) {
            Object element = iterator.next();
            result.add(element);
        }
        return result;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
