/*
 * A BaseDescriptor subclass that adds no behaviour, only two constructors. Both pass their
 * arguments straight to the superclass: one includes a ProviderContext and the deprecated one
 * omits it.
 */
package unnamed;

import java.util.Collection;

public class ParameterBinding extends BaseDescriptor {
    public static final int DEFAULT_FLAGS = 0;

    public ParameterBinding(
            ProviderContext ctx,
            String name,
            TypeDescriptor type,
            Class<?> javaType,
            String description,
            Collection<Object> options
    ) {
        // Arguments reach BaseDescriptor unchanged and in the same order.
        super(ctx, name, type, javaType, description ,options);
    }

    /**
     * Variant without a provider context.
     *
     * @deprecated this constructor lacks context
     * @see #ParameterBinding(ProviderContext, String, TypeDescriptor, Class, String, Collection)
     */
    @Deprecated
    public ParameterBinding(
            String name,
            TypeDescriptor type,
            Class<?> javaType,
            String description,
            Collection<Object> options
    ) {
        // Same forwarding as the other constructor, minus the context argument.
        super(name, type, javaType, description, options);
    }
}
