/*
 * Immutable, serializable holder of shared serialization settings: introspectors, naming strategy,
 * type factory and resolver, date format, locale, time zone, Base64 variant, extra handlers,
 * mix-in handler and constructor detector. Every field is final and is set once by the full
 * constructor. The two deprecated constructors only fill the trailing arguments with defaults and
 * delegate to it.
 */
package unnamed;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class SettingsBundle implements Serializable {

    /**
     * Constant UTC zone; the timeZone field is set only from the constructor argument, never from
     * this constant.
     */
    public static final TimeZone DEFAULT_TIME_ZONE = TimeZone.getTimeZone("UTC");
    public final Base64Variant base64Variant;
    public final Introspector annotationIntrospector;
    public final PropertyNamingStrategy propertyNamingStrategy;
    public final TypeFactory typeFactory;
    public final TypeResolver typeResolver;
    public final ClassIntrospector classIntrospector;
    public final DateFormat dateFormat;
    public final HandlerInstantiator handlerInstantiator;
    public final Locale locale;
    public final TimeZone timeZone;
    public final HandlerSet extraHandlers;
    /**
     * Filled from the constructor argument named configOverrides.
     */
    public final MixInSupport.MixInHandler mixInHandler;
    /**
     * The deprecated constructors fill this with TimeoutConfig.DEFAULT.
     */
    public final SerializableMarker constructorDetector;

    public SettingsBundle(ClassIntrospector classIntrospector, Introspector annotationIntrospector,
                          PropertyNamingStrategy propertyNamingStrategy, TypeFactory typeFactory,
                          TypeResolver typeResolver, DateFormat dateFormat,
                          HandlerInstantiator handlerInstantiator, Locale locale,
                          TimeZone timeZone, Base64Variant base64Variant, HandlerSet extraHandlers,
                          MixInSupport.MixInHandler configOverrides, SerializableMarker constructorDetector) {
        // References are stored as given with no null checks, so a null argument leaves a null
        // field.
        this.classIntrospector = classIntrospector;
        this.annotationIntrospector = annotationIntrospector;
        this.propertyNamingStrategy = propertyNamingStrategy;
        this.typeFactory = typeFactory;
        this.typeResolver = typeResolver;
        this.dateFormat = dateFormat;
        this.handlerInstantiator = handlerInstantiator;
        this.locale = locale;
        this.timeZone = timeZone;
        this.base64Variant = base64Variant;
        this.extraHandlers = extraHandlers;
        this.mixInHandler = configOverrides;
        this.constructorDetector = constructorDetector;
    }

    @Deprecated
    public SettingsBundle(ClassIntrospector classIntrospector, Introspector annotationIntrospector,
                          PropertyNamingStrategy propertyNamingStrategy, TypeFactory typeFactory,
                          TypeResolver typeResolver, DateFormat dateFormat,
                          HandlerInstantiator handlerInstantiator,
                          Locale locale, TimeZone timeZone, Base64Variant base64Variant,
                          HandlerSet extraHandlers) {
        // Supplies a new DefaultMixInHandler on each call, so bundles built this way never share
        // one, plus TimeoutConfig.DEFAULT as the constructor detector.
        this(classIntrospector, annotationIntrospector, propertyNamingStrategy, typeFactory,
                typeResolver, dateFormat, handlerInstantiator, locale, timeZone, base64Variant,
                extraHandlers, new DefaultMixInSupport.DefaultMixInHandler(), TimeoutConfig.DEFAULT);
    }

    @Deprecated
    public SettingsBundle(ClassIntrospector classIntrospector, Introspector annotationIntrospector,
                          PropertyNamingStrategy propertyNamingStrategy, TypeFactory typeFactory,
                          TypeResolver typeResolver, DateFormat dateFormat,
                          HandlerInstantiator handlerInstantiator, Locale locale,
                          TimeZone timeZone, Base64Variant base64Variant, HandlerSet extraHandlers,
                          MixInSupport.MixInHandler configOverrides) {
        // Keeps the caller's mix-in handler and defaults only the constructor detector.
        this(classIntrospector, annotationIntrospector, propertyNamingStrategy, typeFactory,
                typeResolver, dateFormat, handlerInstantiator,
                locale, timeZone, base64Variant, extraHandlers, configOverrides, TimeoutConfig.DEFAULT);
    }
}
