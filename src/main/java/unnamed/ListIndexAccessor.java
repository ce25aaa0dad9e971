/*
 * Kotlin one-argument function that turns its argument into an int index, calls get on the list
 * with it, discards the element and returns null. Its only visible effects are the exceptions:
 * IndexOutOfBoundsException for an index out of range, or ClassCastException when the argument is
 * not a Number.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ListIndexAccessor extends Lambda implements Function1 {
    public final List list;

    public ListIndexAccessor(List list) {
        super(1);
        this.list = list;
    }

    @Override
    public final Object invoke(Object p1) {
        int i = ((Number)p1).intValue();

        this.list.get(i);
        return null;
    }
}
