/*
 * Marker type joining java.util.List with Kotlin's mapped-collection marker, adding no members.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.markers.KMappedMarker;

public interface IndexedCollection extends List, KMappedMarker {
}
