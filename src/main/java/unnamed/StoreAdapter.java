/*
 * Adapts a ValueStore to Converter3 by passing each member to the store's backend.
 */
package unnamed;

public class StoreAdapter implements Converter3 {
    public final ValueStore store;

    public StoreAdapter(ValueStore store) {
        this.store = store;
    }

    @Override
    public final Object convert(AnnotatedMember member) {
        return store.backend.convert(member);
    }
}
