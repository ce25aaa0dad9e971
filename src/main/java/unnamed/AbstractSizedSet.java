package unnamed;

import java.util.AbstractSet;
import java.util.Set;
import kotlin.jvm.internal.markers.KMutableSet;

public abstract class AbstractSizedSet extends AbstractSet<Object> implements Set<Object>, KMutableSet {
    @Override
    public final int size() {
        return getSize();
    }

    public abstract int getSize();

    @Override
    public abstract boolean add(Object obj);
}
