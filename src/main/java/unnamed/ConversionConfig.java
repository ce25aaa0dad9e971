/*
 * Serializable holder of a conversion mode, a default converter, an array of converters and a map
 * of converters keyed by class. Each field is set once in the constructor.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;

public class ConversionConfig
implements Serializable {

    public final Map converterMap;

    public final Converter2[] converters;

    public final ConversionMode mode;

    public final Converter2 defaultConverter;

    public ConversionConfig(ConversionMode mode, Converter2 converter, Converter2[] converters, Map<Class<?>, Converter2> map) {
        this.defaultConverter = converter;
        this.mode = mode;
        this.converters = converters;
        this.converterMap = map;
    }

    /**
     * Uses TryConvert with a new Converter2 as the default and leaves both the converter array and
     * the map null, so readers must allow for null.
     */
    public ConversionConfig() {
        this(ConversionMode.TryConvert, new Converter2(), null, null);
    }

    static {
        int length = ValueKind.values().length;
    }
}
