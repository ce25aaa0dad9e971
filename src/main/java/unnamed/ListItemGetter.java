/*
 * Turns an index argument into a lookup in the wrapped list, returning null.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class ListItemGetter extends Lambda implements Function1 {
    public final List items;

    public ListItemGetter(List list) {
        super(1);
        this.items = list;
    }

    @Override // unnamed.SingleArgFunction
    public final Object invoke(Object obj) {
        // The argument must be a Number; its int value is the index, so any fraction is truncated.
        int intValue = ((Number) obj).intValue();
        this.items.get(intValue);
        return null;
    }
}
