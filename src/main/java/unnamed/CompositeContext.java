package unnamed;

import kotlinx.coroutines.flow.Flow;

/**
 * Marker type that adds no members to Flow.
 */
public interface CompositeContext extends Flow {}
