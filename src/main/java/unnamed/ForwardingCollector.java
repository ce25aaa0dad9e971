/*
 * Adapts an EntryHandler to the ItemConsumer interface by passing each entry and its index
 * straight to the delegate, unchanged.
 */
package unnamed;

public final class ForwardingCollector implements ItemConsumer {
    public final EntryHandler delegate;

    public ForwardingCollector(EntryHandler delegate) {
        this.delegate = delegate;
    }

    @Override // unnamed.ItemConsumer
    public final void onItem(ListEntry entry, int i) {
        this.delegate.onItem(entry, i);
    }
}
