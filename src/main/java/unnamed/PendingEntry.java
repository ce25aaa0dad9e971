package unnamed;

/**
 * A pending query under its key in the pending map.
 */
public final class PendingEntry {
    public final Integer id;
    public final PendingQuery query;

    public PendingEntry(Integer id, PendingQuery query) {
        this.id = id;
        this.query = query;
    }
}
