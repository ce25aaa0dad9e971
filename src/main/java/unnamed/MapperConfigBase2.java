/*
 * Immutable mapper configuration layered on MapperConfigBase. It holds the mix-in resolver, the
 * type factory, the type-name resolver, the root type name, the active view, the default includes,
 * the per-type config overrides and a default format. Every variant comes from a copy constructor
 * that takes each value from a source and replaces one or a few of them. Per-type lookups read the
 * handlers map in configOverrides and fall back to shared defaults when the map is null or has no
 * entry. The visibility lookup combines JDK-type handling, the auto-detect feature bits, record
 * support and the annotation introspector.
 */
package unnamed;

import java.io.Serializable;

public abstract class MapperConfigBase2 extends MapperConfigBase implements Serializable {
    /**
     * findConfigOverride returns this when a class has no override of its own, so that method
     * never yields null.
     */
    public static final TypeOverride.Default DEFAULT_OVERRIDE = TypeOverride.Default.INSTANCE;
    /**
     * Bit set of every TypingFeature whose enabledByDefault is true; the static block below
     * computes it once.
     */
    public static final long DEFAULT_FEATURES;
    /**
     * The five auto-detect bits together; getDefaultVisibilityChecker skips all of its per-feature
     * adjustments when every one of these bits is set.
     */
    public static final long DEFAULT_AUTO_DETECT = TypingFeature.AUTO_DETECT_FIELDS.mask
            | TypingFeature.AUTO_DETECT_GETTERS.mask
            | TypingFeature.AUTO_DETECT_IS_GETTERS.mask
            | TypingFeature.AUTO_DETECT_SETTERS.mask
            | TypingFeature.AUTO_DETECT_CREATORS.mask;

    static {
        // ORs together the mask of each feature that is on by default; for example, enabled masks
        // 1 and 4 give 5.
        long defaultFeatures = 0L;
        for (TypingFeature feature : TypingFeature.values()) {
            if (feature.enabledByDefault) {
                defaultFeatures |= feature.mask;
            }
        }

        DEFAULT_FEATURES = defaultFeatures;
    }

    public final MixInResolver classIntrospector;
    public final TypeBuilder typeFactory;
    public final TypeNameResolver typeNameResolver;
    public final TypeName typeName;
    public final Class activeView;
    public final AttributeSet defaultIncludes;
    public final SerializerSettings configOverrides;
    public final DualMask defaultFormat;

    /**
     * Root constructor: it starts from DEFAULT_FEATURES with no root type name, no active view and
     * empty default includes, and takes all other state from the arguments.
     */
    public MapperConfigBase2(final SettingsBundle intr, final TypeBuilder typeFactory, final MixInResolver classIntrospector, final TypeNameResolver typeNameResolver, final SerializerSettings configOverrides, final DualMask defaultFormat) {
        super(intr, DEFAULT_FEATURES);

        this.classIntrospector = classIntrospector;
        this.typeFactory = typeFactory;
        this.typeNameResolver = typeNameResolver;
        this.typeName = null;
        this.activeView = null;
        this.defaultIncludes = AttributeSet.Impl.EMPTY;

        this.configOverrides = configOverrides;
        this.defaultFormat = defaultFormat;
    }

    // Copy constructors
    public MapperConfigBase2(MapperConfigBase2 src) {
        // The superclass receives src for its own state, and every field here reuses src's
        // reference.
        super(src);

        this.classIntrospector = src.classIntrospector;
        this.typeFactory = src.typeFactory;
        this.typeNameResolver = src.typeNameResolver;
        this.typeName = src.typeName;
        this.activeView = src.activeView;
        this.defaultIncludes = src.defaultIncludes;

        this.configOverrides = src.configOverrides;
        this.defaultFormat = src.defaultFormat;
    }

    /**
     * This constructor and the next five each copy src but swap in one value: the type factory,
     * the default includes, the root type name, the mix-in resolver, the default format or the
     * active view.
     */
    public MapperConfigBase2(MapperConfigBase2 src, TypeBuilder typeFactory) {
        super(src);

        this.classIntrospector = src.classIntrospector;
        this.typeFactory = typeFactory;
        this.typeNameResolver = src.typeNameResolver;
        this.typeName = src.typeName;
        this.activeView = src.activeView;
        this.defaultIncludes = src.defaultIncludes;

        this.configOverrides = src.configOverrides;
        this.defaultFormat = src.defaultFormat;
    }

    public MapperConfigBase2(MapperConfigBase2 src, AttributeSet defaultIncludes) {
        super(src);

        this.classIntrospector = src.classIntrospector;
        this.typeFactory = src.typeFactory;
        this.typeNameResolver = src.typeNameResolver;
        this.typeName = src.typeName;
        this.activeView = src.activeView;
        this.defaultIncludes = defaultIncludes;

        this.configOverrides = src.configOverrides;
        this.defaultFormat = src.defaultFormat;
    }

    public MapperConfigBase2(MapperConfigBase2 src, TypeName typeName) {
        super(src);

        this.classIntrospector = src.classIntrospector;
        this.typeFactory = src.typeFactory;
        this.typeNameResolver = src.typeNameResolver;
        this.typeName = typeName;
        this.activeView = src.activeView;
        this.defaultIncludes = src.defaultIncludes;

        this.configOverrides = src.configOverrides;
        this.defaultFormat = src.defaultFormat;
    }

    public MapperConfigBase2(MapperConfigBase2 src, MixInResolver classIntrospector) {
        super(src);

        this.classIntrospector = classIntrospector;
        this.typeFactory = src.typeFactory;
        this.typeNameResolver = src.typeNameResolver;
        this.typeName = src.typeName;
        this.activeView = src.activeView;
        this.defaultIncludes = src.defaultIncludes;

        this.configOverrides = src.configOverrides;
        this.defaultFormat = src.defaultFormat;
    }

    public MapperConfigBase2(MapperConfigBase2 src, DualMask defaultFormat) {
        super(src);

        this.classIntrospector = src.classIntrospector;
        this.typeFactory = src.typeFactory;
        this.typeNameResolver = src.typeNameResolver;
        this.typeName = src.typeName;
        this.activeView = src.activeView;
        this.defaultIncludes = src.defaultIncludes;

        this.configOverrides = src.configOverrides;
        this.defaultFormat = defaultFormat;
    }

    public MapperConfigBase2(MapperConfigBase2 src, Class<?> activeView) {
        super(src);

        this.classIntrospector = src.classIntrospector;
        this.typeFactory = src.typeFactory;
        this.typeNameResolver = src.typeNameResolver;
        this.typeName = src.typeName;
        this.activeView = activeView;
        this.defaultIncludes = src.defaultIncludes;

        this.configOverrides = src.configOverrides;
        this.defaultFormat = src.defaultFormat;
    }

    // Partial copy constructor
    public MapperConfigBase2(MapperConfigBase2 src, long features) {
        // The given feature bits go to the superclass together with src; every field held in this
        // class comes from src unchanged.
        super(src, features);

        this.classIntrospector = src.classIntrospector;
        this.typeFactory = src.typeFactory;
        this.typeNameResolver = src.typeNameResolver;
        this.typeName = src.typeName;
        this.activeView = src.activeView;
        this.defaultIncludes = src.defaultIncludes;

        this.configOverrides = src.configOverrides;
        this.defaultFormat = src.defaultFormat;
    }

    public MapperConfigBase2(MapperConfigBase2 src, SettingsBundle intr) {
        // Replaces the settings bundle in the superclass and keeps all of this class's fields from
        // src.
        super(src, intr);

        this.classIntrospector = src.classIntrospector;
        this.typeFactory = src.typeFactory;
        this.typeNameResolver = src.typeNameResolver;
        this.typeName = src.typeName;
        this.activeView = src.activeView;
        this.defaultIncludes = src.defaultIncludes;

        this.configOverrides = src.configOverrides;
        this.defaultFormat = src.defaultFormat;
    }

    public MapperConfigBase2(MapperConfigBase2 src, TypeBuilder typeFactory, MixInResolver classIntrospector, TypeNameResolver typeNameResolver, SerializerSettings configOverrides) {
        // The new bundle shares every setting of src.config except the class introspector, which
        // is replaced by its copy(); new type factory, mix-in resolver, type-name resolver and
        // config overrides are then installed, while the root name, view, includes and format come
        // from src.
        super(src, new SettingsBundle(
                src.config.classIntrospector.copy(),
                src.config.annotationIntrospector,
                src.config.propertyNamingStrategy,
                src.config.typeFactory,
                src.config.typeResolver,
                src.config.dateFormat,
                src.config.handlerInstantiator,
                src.config.locale,
                src.config.timeZone,
                src.config.base64Variant,
                src.config.extraHandlers,
                src.config.mixInHandler,
                src.config.constructorDetector));

        this.classIntrospector = classIntrospector;
        this.typeFactory = typeFactory;
        this.typeNameResolver = typeNameResolver;
        this.typeName = src.typeName;
        this.activeView = src.activeView;
        this.defaultIncludes = src.defaultIncludes;

        this.configOverrides = configOverrides;
        this.defaultFormat = src.defaultFormat;
    }

    @Override
    public final Class findMixInClass(Class type) {
        // Mix-in lookup goes straight to the classIntrospector field of this class, not to the
        // settings bundle.
        return classIntrospector.findMixIn(type);
    }

    @Override
    public final ClassResolver copy() {
        // Always throws UnsupportedOperationException, so this configuration cannot be duplicated
        // through copy().
        throw new UnsupportedOperationException();
    }

    @Override
    public final TypeOverride findConfigOverride(final Class c) {
        final SerializerSettings configOverrides = this.configOverrides;
        // A null handlers map is treated the same as a map with no entry for c.
        final TypeOverride override = configOverrides.handlers == null ? null : (TypeOverride) configOverrides.handlers.get(c);

        return override == null ? DEFAULT_OVERRIDE : override;
    }

    @Override
    public final InclusionValue findIgnoredProperties(Class baseType, Class type) {
        findConfigOverride(type);
        // The result comes from getPropertyInclusion for baseType alone.
        return getPropertyInclusion(baseType);
    }

    @Override
    public final Boolean getDefaultMergeable() {
        // Returns the global useForPrimitives flag from configOverrides; it may be null.
        return configOverrides.useForPrimitives;
    }

    @Override
    public final FormatValue getDefaultIncludes(final Class c) {
        final SerializerSettings configOverrides = this.configOverrides;
        final TypeOverride override = configOverrides.handlers == null ? null : (TypeOverride) configOverrides.handlers.get(c);

        // Only the global ignoreUnknown flag shapes the result.
        final Boolean ignoreUnknown = configOverrides.ignoreUnknown;

        // A null flag gives FormatValue.EMPTY; otherwise the result has an empty pattern, no other
        // settings and just that flag.
        return ignoreUnknown == null ? FormatValue.EMPTY :
                new FormatValue("", null, null, null, null, FormatFeatures.EMPTY, ignoreUnknown);
    }

    @Override
    public final InclusionValue getPropertyInclusion(Class baseType) {
        findConfigOverride(baseType);
        // Returns the global defaultInclusion whatever baseType is.
        return configOverrides.defaultInclusion;
    }

    @Override
    public final SetterInfo getRootName() {
        // Taken directly from the setterInfo of configOverrides.
        return configOverrides.setterInfo;
    }

    @Override
    public final VisibilityRules getDefaultVisibilityChecker(Class baseType, AnnotatedTypeInfo ami) {
        VisibilityRules checker;

        // JDK types start from ALL_PUBLIC and skip the feature and record adjustments; the
        // annotation step below still applies to them.
        if (ClassChecks.isJdkType(baseType)) {
            checker = StandardVisibility.ALL_PUBLIC;
        } else {
            // Other types start from the configured rules, and the casts below expect those rules
            // to be a StandardVisibility.
            checker = configOverrides.inclusion;

            // This block runs only when at least one auto-detect bit is clear. For example, with
            // only creators disabled the masked value lacks that bit, so the block runs and only
            // the creator rule changes the checker.
            if ((features & DEFAULT_AUTO_DETECT) != DEFAULT_AUTO_DETECT) {
                if (!isFeatureEnabled(TypingFeature.AUTO_DETECT_FIELDS)) {
                    StandardVisibility std = (StandardVisibility) checker;
                    // Each rule sets just its own slot to NONE and builds no new object when that
                    // slot is already NONE. The rules work in turn on the latest checker, so
                    // several of them can combine.
                    if (std.fieldVisibility != Visibility.NONE) {
                        checker = new StandardVisibility(std.getterVisibility, std.isGetterVisibility,
                                std.setterVisibility, std.creatorVisibility, Visibility.NONE);
                    }
                }
                if (!isFeatureEnabled(TypingFeature.AUTO_DETECT_GETTERS)) {
                    StandardVisibility std = (StandardVisibility) checker;
                    if (std.getterVisibility != Visibility.NONE) {
                        checker = new StandardVisibility(Visibility.NONE, std.isGetterVisibility,
                                std.setterVisibility, std.creatorVisibility, std.fieldVisibility);
                    }
                }
                if (!isFeatureEnabled(TypingFeature.AUTO_DETECT_IS_GETTERS)) {
                    StandardVisibility std = (StandardVisibility) checker;
                    if (std.isGetterVisibility != Visibility.NONE) {
                        checker = new StandardVisibility(std.getterVisibility, Visibility.NONE,
                                std.setterVisibility, std.creatorVisibility, std.fieldVisibility);
                    }
                }
                if (!isFeatureEnabled(TypingFeature.AUTO_DETECT_SETTERS)) {
                    StandardVisibility std = (StandardVisibility) checker;
                    if (std.setterVisibility != Visibility.NONE) {
                        checker = new StandardVisibility(std.getterVisibility, std.isGetterVisibility,
                                Visibility.NONE, std.creatorVisibility, std.fieldVisibility);
                    }
                }
                if (!isFeatureEnabled(TypingFeature.AUTO_DETECT_CREATORS)) {
                    checker = ((StandardVisibility) checker).withCreatorVisibility(Visibility.NONE);
                }
            }

            // Records get default creator visibility back whenever creator detection is on, even
            // when the configured rules hid creators.
            if (ClassChecks.isRecordType(baseType) && isFeatureEnabled(TypingFeature.AUTO_DETECT_CREATORS)) {
                checker = ((StandardVisibility) checker).withCreatorVisibility(Visibility.DEFAULT);
            }
        }

        // Then change due to possible annotations
        Introspector intr = getAnnotationIntrospector();

        if (intr != null) {
            // The introspector receives the annotated type info and the current checker and
            // returns the checker to use from here on.
            checker = intr.findVisibility(ami, checker);
        }

        // And finally, apply overrides:

        TypeOverride override = configOverrides.handlers == null ? null : (TypeOverride) configOverrides.handlers.get(baseType);

        if (override != null) {
            checker = (StandardVisibility) checker;
        }

        return checker;
    }

    /**
     * Returns the global useForPrimitives value, the same result getDefaultMergeable gives.
     */
    public final Boolean findMergeable(Class c) {
        final SerializerSettings configOverrides = this.configOverrides;
        final TypeOverride override = configOverrides.handlers == null ? null : (TypeOverride) configOverrides.handlers.get(c);

        return configOverrides.useForPrimitives;
    }

    public final InclusionOverride findSerializationInclusion(Class baseType, AnnotatedTypeInfo ami) {
        Introspector intr = getAnnotationIntrospector();

        // The result is whatever the annotation introspector finds for ami, or null when there is
        // no introspector.
        InclusionOverride incl = intr == null ? null : intr.findInclusion(ami);

        TypeOverride override = configOverrides.handlers == null ? null : (TypeOverride) configOverrides.handlers.get(baseType);

        return incl;
    }

}
