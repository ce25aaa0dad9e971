/*
 * Property exception built from a parser context and a message.
 */
package unnamed;

public class ProxyBean extends PropertyException {
    public ProxyBean(ProviderContext p, String msg, AnnotatedMember2 property, String suggestion) {
        super(p, msg);
    }
}
