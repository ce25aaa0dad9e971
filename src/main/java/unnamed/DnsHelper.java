/*
 * Declares a ServiceHelper subclass that adds no members and cannot be instantiated from outside.
 */
package unnamed;

public final class DnsHelper extends ServiceHelper {
    private DnsHelper() { }
}
