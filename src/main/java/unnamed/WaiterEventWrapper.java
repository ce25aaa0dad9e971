/*
 * Holds one WorkEvent and renders as WaiterEB(...) wrapped around that event's own string form.
 */
package unnamed;

public final class WaiterEventWrapper
{
    public final WorkEvent event;
    
    public WaiterEventWrapper(final WorkEvent event) {
        this.event = event;
    }
    
    @Override
    public final String toString() {
        return "WaiterEB(" + this.event + ")";
    }
}
