/*
 * Wraps a linked-list node to mark it as removed; toString shows it as Removed[node].
 */
package unnamed;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public final class RemovedResult {

    public final LockFreeLinkedListNode item;

    public RemovedResult(LockFreeLinkedListNode item) {
        this.item = item;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.item + ']';
    }
}
