package unnamed;

import java.util.List;

/**
 * A List that also carries the Marker type. It declares no members of its own.
 */
public interface IndexedCollection extends List, Marker {
}
