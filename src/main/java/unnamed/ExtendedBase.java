package unnamed;

/**
 * Adds nothing to BaseHelper; it exists only as a separate type. It declares no members of its
 * own, so all state and behavior come from BaseHelper.
 */
public class ExtendedBase extends BaseHelper
{
}
