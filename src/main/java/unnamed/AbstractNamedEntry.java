/*
 * Base entry that keeps an optional owner, null when built without one, and returns an empty label
 * that subclasses cannot override.
 */
package unnamed;

public abstract class AbstractNamedEntry extends BaseEntry {
    public final EntryOwner owner;

    public AbstractNamedEntry(EntryOwner owner) {
        this.owner = owner;
    }

    @Override
    public final String getLabel() {
        return "";
    }

    public AbstractNamedEntry() {
        owner = null;
    }
}
