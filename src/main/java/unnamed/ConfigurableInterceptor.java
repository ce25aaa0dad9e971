/*
 * Marker type joining FlowOwner and Configurable; it declares no members of its own.
 */
package unnamed;

public interface ConfigurableInterceptor extends FlowOwner, Configurable
{
}
