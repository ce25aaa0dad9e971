package unnamed;

import java.util.List;

/**
 * Single-argument function that takes a list index and always returns null.
 */
public final class ListItemGetter extends FunctionBase implements SingleArgFunction {
    public final List items;

    public ListItemGetter(List list) {
        super(1);
        this.items = list;
    }

    @Override // unnamed.SingleArgFunction
    public final Object invoke(Object obj) {
        // A non-Number argument throws ClassCastException. An index outside the list throws
        // IndexOutOfBoundsException from get.
        int intValue = ((Number) obj).intValue();
        this.items.get(intValue);
        return null;
    }
}
