/*
 * Holds the immutable core of a mapper configuration: a settings object and a bit set of enabled
 * MapperFeature masks. The copy constructors make new instances that replace either the settings
 * or the feature bits and take the other from a source config. Types resolve through the settings'
 * type factory and class introspector. Clearing the USE_ANNOTATIONS bit turns annotation lookup
 * off.
 */
package unnamed;

import java.io.Serializable;

public abstract class MapperConfigBase implements ClassResolver, Serializable {

    public final MapperSettings config;
    public final long features;

    static {
        InclusionValue emptyInclusion = InclusionValue.EMPTY;
        FormatValue emptyFormat = FormatValue.EMPTY;
    }

    public MapperConfigBase(MapperSettings _base, long flags) {
        config = _base;
        features = flags;
    }

    /**
     * Builds a default feature mask by OR-ing the mask of each enum constant whose
     * enabledByDefault is true. type must be an enum whose constants implement ConfigFeature. For
     * example, masks 1, 2 and 4 with only the first and third on by default give 5.
     */
    public static int countEnabledFlags(Class type) {
        Enum[] enumConstants = (Enum[]) type.getEnumConstants();
        int result = 0;
        int length = enumConstants.length;
        for (int i = 0; i < length; i++) {
            if (((ConfigFeature) enumConstants[i]).enabledByDefault()) {
                result |= ((ConfigFeature) enumConstants[i]).getMask();
            }
        }
        return result;
    }

    public final JavaType findTypeDescriptor(Class cls) {
        return this.config.typeFactory.constructType(cls);
    }

    public final AnnotationIntrospector getAnnotationIntrospector() {
        // With USE_ANNOTATIONS off, a no-op introspector is returned, so annotations are ignored.
        if (isFeatureEnabled(MapperFeature.USE_ANNOTATIONS)) {
            return config.annotationIntrospector;
        }
        return NopAnnotationIntrospector.INSTANCE;
    }

    /**
     * Resolves cls to a JavaType and asks the introspector for its class-annotation description,
     * passing this config both as the config and as the resolver.
     */
    public final BeanDescription resolveTypeHandler(Class cls) {
        JavaType jsonType = findTypeDescriptor(cls);
        return config.classIntrospector.forClassAnnotations(this, jsonType, this);
    }


    public final boolean isFeatureEnabled(MapperFeature f) {
        // True when any bit of f's mask is set in features. For example, mask 0x4 against features
        // 0x6 gives 0x4, so the feature is enabled.
        return (f.mask & this.features) != 0;
    }


    public MapperConfigBase(MapperConfigBase src, long mapperFeatures) {
        this.config = src.config;
        this.features = mapperFeatures;
    }

    public MapperConfigBase(MapperConfigBase src, MapperSettings base) {
        this.config = base;
        this.features = src.features;
    }


    public MapperConfigBase(MapperConfigBase src) {
        this.config = src.config;
        this.features = src.features;
    }


    public abstract MixInInfo findMixIn(Class cls);

    public abstract SubtypeResolver getSubtypeResolver();

    public abstract InclusionValue findConfigOverride(Class cls, Class cls2);

    public abstract Boolean getDefaultPropertyIgnorals();

    public abstract FormatValue findFormat(Class cls);

    public abstract InclusionValue findPropertyIgnorals(Class cls);

    public abstract VisibilityChecker getVisibilityChecker();

    public abstract SerializerFactory findSerializerFactory(Class cls, AnnotatedClass annotatedClass);
}
