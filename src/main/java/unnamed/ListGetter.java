package unnamed;

import java.util.List;

public final class ListGetter extends LambdaBase implements Function1 {

    public final List items;

    public ListGetter(List list) {

        super(1);
        this.items = list;

    }


    /**
     * The argument must be a Number. A bad index throws from get. The element read is discarded
     * and null returned.
     */
    @Override
    public final Object invoke(Object arr) {
        int ndx = ((Number)arr).intValue();

        this.items.get(ndx);
        return null;
    }
}
