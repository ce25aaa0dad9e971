/*
 * One Supplier class serves four factories chosen by $id, and it casts the held source to whatever
 * the chosen case needs. A source of the wrong type for the id fails with ClassCastException only
 * when get is called.
 */
package unnamed;

import com.google.common.collect.ImmutableSortedMultiset;
import com.google.common.collect.MultimapBuilder;

import java.util.Comparator;
import java.util.function.Supplier;

public final class CollectionSupplier implements Supplier {
    public final int $id;
    public final Object source;

    public CollectionSupplier(Object obj, int i) {
        this.$id = i;
        this.source = obj;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Id 0 builds a list multimap and id 1 a set multimap from the held builder, and id 2
        // makes a sorted multiset from the comparator. Every other id, including negative ones,
        // passes source to StringFactory as a String.
        switch (this.$id) {
            case 0:
                return ((MultimapBuilder.ListMultimapBuilder) this.source).build();
            case 1:
                return ((MultimapBuilder.SetMultimapBuilder) this.source).build();
            case 2:
                return ImmutableSortedMultiset.b((Comparator) this.source);
            default:
                return StringFactory.create((String) this.source);
        }
    }
}
