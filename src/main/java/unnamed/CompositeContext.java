package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlinx.coroutines.flow.Flow;

/**
 * KMappedMarker type that adds no members to Flow.
 */
public interface CompositeContext extends Flow {}
