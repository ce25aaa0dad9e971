package unnamed;

/**
 * Adds nothing to BaseHelper; it exists only as a separate type.
 */
public class ExtendedBase extends BaseHelper
{
}
