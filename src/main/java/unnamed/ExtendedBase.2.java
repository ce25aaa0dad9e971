package unnamed;

/**
 * Declares no members of its own, so all state and behavior come from BaseType.
 */
public class ExtendedBase extends BaseType {
}
