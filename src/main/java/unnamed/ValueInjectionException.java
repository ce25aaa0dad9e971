/*
 * Property exception that also carries the value being injected, kept in injectedValue for
 * handlers to inspect.
 */
package unnamed;

public class ValueInjectionException extends PropertyException {
    public final Object injectedValue;

    @Deprecated
    public ValueInjectionException(String src, TypeDescriptor loc, Object injectedValue, Class<?> instantiator) {
        // The deprecated forms pass null as the first superclass argument, while the current form
        // passes the given context and the instantiator class.
        super(null, src, loc);
        this.injectedValue = injectedValue;
    }

    public ValueInjectionException(ProviderContext bean, String message, Object injectedValue, Class<?> instantiator) {
        super(bean, message, instantiator);
        this.injectedValue = injectedValue;
    }

    @Deprecated
    public ValueInjectionException(String src, Object injectedValue, Class<?> instantiator) {
        super(null, src);
        this.injectedValue = injectedValue;
    }
}
