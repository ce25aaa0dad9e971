package unnamed;

/**
 * One of the classes the application holds in its extras, so that their static state stays
 * loaded; it has no members of its own.
 */
public final class ServiceModule {
}
