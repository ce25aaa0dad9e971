package unnamed;

/**
 * Marker type that adds no members to FlowSource.
 */
public interface CompositeContext extends FlowSource {}
