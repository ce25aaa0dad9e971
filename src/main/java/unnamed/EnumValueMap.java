/*
 * Builds, for an enum type, a table of serialized text per constant, indexed by position, using
 * either each constant's name() or its toString() as the default text. Both factories read the
 * lowercase feature from the config and let explicit names from the annotation inspector override
 * the default text.
 */
package unnamed;

import java.io.Serializable;
import java.lang.annotation.Annotation;

public final class EnumValueMap implements Serializable {
    public final Class enumClass;
    /**
     * One entry per constant; the position matches the constant's ordinal.
     */
    public final SerializableText[] serializers;

    private EnumValueMap(Class<Enum<?>> enumClass, SerializableText[] serializers) {
        this.enumClass = enumClass;
        Enum<?>[] enumConstants = enumClass.getEnumConstants();
        this.serializers = serializers;
    }

    /**
     * A constant with its own body is an anonymous subclass whose superclass is the enum, so the
     * superclass is used to reach the constants; a non-enum type throws IllegalArgumentException.
     */
    public static Enum[] getEnumConstants2(Class type) {
        Annotation[] annotations = ClassUtils.EMPTY_ANNOTATIONS;
        Enum[] enumConstants = (Enum[]) (type.getSuperclass() != Enum.class ? type.getSuperclass() : type).getEnumConstants();
        if (enumConstants == null) {
            throw new IllegalArgumentException("No enum constants for class ".concat(type.getName()));
        }
        return enumConstants;
    }

    public static EnumValueMap constructUsingName(SerializerConfig config, AnnotatedType javaType) {
        AnnotationInspector introspector = config.getIntrospector();
        SerializerFeature feature = SerializerFeature.WRITE_ENUMS_TO_LOWERCASE;
        boolean lowercase = config.features.isEnabled(feature);
        Class enumClass = javaType.rawClass;
        Enum[] enums = getEnumConstants2(enumClass);
        // The inspector fills in names that are explicitly declared; null entries mean no explicit
        // name.
        String[] names = introspector.findEnumValues(javaType, enums, new String[enums.length]);
        SerializableText[] serializers = new SerializableText[enums.length];
        int length = enums.length;
        for (int i = 0; i < length; i++) {
            Enum constant = enums[i];
            String name = names[i];
            String enumName = constant.name();
            // Without an explicit name the constant's name() is used, lowercased when the feature
            // is on, so RED becomes "red"; explicit names are never lowercased.
            if (name == null) {
                if (lowercase) {
                    name = enumName.toLowerCase();
                } else {
                    name = enumName;
                }
            }
            serializers[constant.ordinal()] = new SerializedText(name);
        }
        return new EnumValueMap(enumClass, serializers);
    }

    /**
     * Same as constructUsingName, but the default text is toString(), with null treated as "", and
     * the inspector is consulted only when present.
     */
    public static EnumValueMap constructUsingToString(SerializerConfig config, AnnotatedType javaType) {
        AnnotationInspector introspector = config.getIntrospector();
        SerializerFeature feature = SerializerFeature.WRITE_ENUMS_TO_LOWERCASE;
        boolean lowercase = config.features.isEnabled(feature);
        Class enumClass = javaType.rawClass;
        Enum[] enums = getEnumConstants2(enumClass);
        String[] names = new String[enums.length];
        if (introspector != null) {
            introspector.findEnumValues(javaType, enums, names);
        }
        SerializableText[] serializers = new SerializableText[enums.length];
        for (int i = 0; i < enums.length; i++) {
            String name = enums[i].toString();
            if (name == null) {
                name = "";
            }
            String explicitName = names[i];
            // An explicit name wins as is; lowercasing applies only to the toString() text.
            if (explicitName != null) {
                name = explicitName;
            } else if (lowercase) {
                name = name.toLowerCase();
            }
            serializers[i] = new SerializedText(name);
        }
        return new EnumValueMap(enumClass, serializers);
    }
}
