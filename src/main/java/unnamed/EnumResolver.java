/*
 * Builds a string-to-constant lookup for one enum class and resolves strings against it. Each
 * static factory reads the enum's constants, gathers names and aliases from the config's
 * introspector when one exists, fills a HashMap and passes everything to the constructor, which
 * stores the references without copying them. findByName then does an exact map lookup. Only when
 * case-insensitivity was enabled at build time does it fall back to a linear scan of the keys.
 */
package unnamed;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Helper class used for resolving Enum values from Strings, given
 * set of {@link Enum} definitions.
 */
public class EnumResolver
        implements Serializable
{
    public final Class<Enum<?>> enumType;

    /**
     * Enumeration constants in index order
     */
    public final Enum<?>[] enumsByIndex;

    /**
     * Keys are constant names (the introspector's value, or toString()) plus aliases. A name
     * always wins over an alias with the same text, as the building loops below show.
     */
    public final HashMap<String,Enum<?>> nameLookup;

    public final Enum<?> defaultValue;

    /**
     * Taken from ACCEPT_CASE_INSENSITIVE_ENUMS when a factory builds the resolver; it enables the
     * scan fallback in findByName.
     */
    public final boolean caseInsensitive;
    /**
     * Both factories pass false.
     */
    public final boolean _lenient;

    public EnumResolver(Class<Enum<?>> enumClass, Enum<?>[] enumArray,
            HashMap<String,Enum<?>> nameToEnum,
            Enum<?> defaultEnum,
            boolean caseInsensitive, boolean lenient)
    {
        enumType = enumClass;
        enumsByIndex = enumArray;
        nameLookup = nameToEnum;
        defaultValue = defaultEnum;
        this.caseInsensitive = caseInsensitive;
        _lenient = lenient;
    }

    /**
     * Method for constructing a resolver instance for the enumeration
     * described by {@code type}, using names, aliases and default value
     * found by the config's {@link Introspector}, if there is one.
     *
     * @param config Configuration supplying the introspector and features
     * @param type Enumeration value type (to resolve to)
     *
     * @return Constructed resolver instance
     */
    public static EnumResolver constructFromDescription(MappingConfig config, JavaType type) {
        final Introspector introspector = config.getAnnotationIntrospector();
        final boolean isIgnoreCase = config.isFeatureEnabled(TypingFeature.ACCEPT_CASE_INSENSITIVE_ENUMS);
        @SuppressWarnings("unchecked")
        final Class<Enum<?>> enumClass = (Class<Enum<?>>) type.rawClass;
        final Enum<?>[] enumConstants = getEnumConstants(enumClass);

        final String[] names = new String[enumConstants.length];
        final String[][] aliases = new String[enumConstants.length][];
        // Without an introspector, names stays all null, so every constant is keyed by toString()
        // and no aliases are added.
        if (introspector != null) {
            introspector.findEnumValues(type, enumConstants, names);
            introspector.findEnumAliases(type, enumConstants, aliases);
        }
        final HashMap<String,Enum<?>> map = new HashMap<>();
        // Walks from the last constant down, using put for names and putIfAbsent for aliases. A
        // name therefore replaces an earlier alias, and an alias never replaces anything. For
        // example, if B (index 1) has alias "x" and A (index 0) is named "x", B's alias goes in
        // first and A's put overwrites it, so "x" resolves to A. When two names collide, the lower
        // index wins.
        for (int i = enumConstants.length; --i >= 0; ) {
            Enum<?> en = enumConstants[i];
            String name = names[i];
            if (name == null) {
                name = en.toString();
            }
            map.put(name, en);
            String[] aliasList = aliases[i];
            if (aliasList != null) {
                for (String alias : aliasList) {
                    map.putIfAbsent(alias, en);
                }
            }
        }
        // and finally, possible default value:
        Enum<?> defEnum = (introspector == null) ? null
                : introspector.findDefaultEnum(type, enumConstants);
        return new EnumResolver(enumClass, enumConstants, map, defEnum, isIgnoreCase, false);
    }

    /**
     * @return {@link EnumResolver} constructed
     */
    public static EnumResolver constructFromClass(MappingConfig config, Class enumClass) {
        final Introspector introspector = config.getAnnotationIntrospector();
        final boolean isIgnoreCase = config.isFeatureEnabled(TypingFeature.ACCEPT_CASE_INSENSITIVE_ENUMS);
        final Enum<?>[] enumConstants = getEnumConstants(enumClass);
        final HashMap<String,Enum<?>> map = new HashMap<>();
        // aliases come from the introspector, if there is one
        final String[][] aliases = new String[enumConstants.length][];
        if (introspector != null) {
            introspector.findEnumAliases(enumClass, enumConstants, aliases);
        }
        for (int i = enumConstants.length; --i >= 0; ) {
            Enum<?> en = enumConstants[i];
            // Here keys come from toString() only; the introspector supplies aliases and the
            // default value but not names.
            map.put(en.toString(), en);
            String[] aliasList = aliases[i];
            if (aliasList != null) {
                for (String alias : aliasList) {
                    map.putIfAbsent(alias, en);
                }
            }
        }
        Enum<?> defEnum = (introspector == null) ? null
                : introspector.findDefaultEnum(enumClass);
        return new EnumResolver(enumClass, enumConstants, map, defEnum, isIgnoreCase, false);
    }

    public static Enum[] getEnumConstants(Class cls) {
        // Class.getEnumConstants() returns null when cls is not an enum type, and that case
        // becomes an IllegalArgumentException.
        final Enum[] values = (Enum[]) cls.getEnumConstants();
        if (values == null) {
            throw new IllegalArgumentException("No enum constants for class "+cls.getName());
        }
        return values;
    }

    // main lookup method
    public final Enum<?> findByName(String name)
    {
        final Enum<?> en = nameLookup.get(name);
        // The scan returns the first key, in HashMap iteration order, that equals name ignoring
        // case. If keys differ only in case, which one matches is unspecified. Exact hits never
        // reach the scan.
        if ((en == null) && caseInsensitive) {
            for (Map.Entry<String,Enum<?>> entry : nameLookup.entrySet()) {
                if (name.equalsIgnoreCase(entry.getKey())) {
                    return entry.getValue();
                }
            }
            return null;
        }
        return en;
    }
}
