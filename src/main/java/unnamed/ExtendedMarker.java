/*
 * Interface extending ConfigBase without adding any members.
 */
package unnamed;

public interface ExtendedMarker extends ConfigBase
{
}
