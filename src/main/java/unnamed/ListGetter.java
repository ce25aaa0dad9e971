/*
 * One-argument function that reads an index from a Number and looks up that element in items, then
 * returns null. The element is discarded, so the call's only effect is any exception get throws.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ListGetter extends Lambda implements Function1 {

    public final List items;

    public ListGetter(List list) {

        super(1);
        this.items = list;

    }


    @Override
    public final Object invoke(Object arr) {
        int ndx = ((Number)arr).intValue();

        this.items.get(ndx);
        return null;
    }
}
