/*
 * Serializable holder of serializer configuration: a per-class handler map, format overrides, a
 * type resolver, an inclusion rule and two nullable Boolean options, all fixed at construction.
 * The no-argument constructor builds the defaults from each strategy's DEFAULT or INSTANCE with no
 * handler map, and the deprecated five-argument constructor leaves ignoreUnknown null.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;

public class SerializerSettings
implements Serializable
{
    public final Map handlers;

    public final FormatOverrides defaultSerializers; 

    public final TypeResolver typeResolver;

    public final InclusionRule inclusion;
    
    /**
     * The no-argument constructor leaves both Booleans null.
     */
    public final Boolean useForPrimitives;
    
    public final Boolean ignoreUnknown;

    public SerializerSettings(Map<Class<?>, CopyableSerializable> sp,
            FormatOverrides instance, TypeResolver ti,
            InclusionRule inclusion,
            Boolean useForPrimitives, Boolean ignoreUnknown)
    {
        handlers = sp;
        defaultSerializers = instance;
        typeResolver = ti;
        this.inclusion = inclusion;
        this.useForPrimitives = useForPrimitives;
        this.ignoreUnknown = ignoreUnknown;
    }

    @Deprecated
    public SerializerSettings(Map<Class<?>, CopyableSerializable> sp,
            FormatOverrides instance, TypeResolver ti,
            InclusionRule inclusion,
            Boolean useForPrimitives)
    {
        this(sp, instance, ti, inclusion, useForPrimitives, null);
    }

    /**
     * Constructor used to construct the default settings object
     */
    public SerializerSettings()
    {
        this(null, FormatOverrides.DEFAULT, TypeResolver.DEFAULT, DefaultInclusionRule.INSTANCE, null, null);
    }
}
