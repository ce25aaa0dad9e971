/*
 * Supplies converters for String and the eight primitive types, each matching both its primitive
 * and its boxed class; for example, int and Integer both get ResponseBodyIntParser.
 * stringConverter returns one shared converter for every supported type, while
 * responseBodyConverter picks a type-specific parser. Types are compared by Class identity, so a
 * parameterized or wildcard Type never matches. For any other type both methods return null, which
 * means this factory has no converter for it.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class PrimitiveTypeAdapterFactory extends TypeAdapterFactory {

    /**
     * Instances are obtained only through create().
     */
    private PrimitiveTypeAdapterFactory() {}

    public static PrimitiveTypeAdapterFactory create() {
        return new PrimitiveTypeAdapterFactory();
    }

    @Override
    public final Converter stringConverter(Type type) {
        if (type == String.class ||
                type == Boolean.TYPE || type == Boolean.class ||
                type == Byte.TYPE || type == Byte.class ||
                type == Character.TYPE || type == Character.class ||
                type == Double.TYPE || type == Double.class ||
                type == Float.TYPE || type == Float.class ||
                type == Integer.TYPE || type == Integer.class ||
                type == Long.TYPE || type == Long.class ||
                type == Short.TYPE || type == Short.class) {
            return ResponseBodyIdentity.INSTANCE;
        }
        return null;
    }

    @Override
    public final Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The checks are independent, so their order does not affect which converter is chosen.
        if (type == String.class) {
            return ResponseBodyToString.INSTANCE;
        }
        if (type == Boolean.class || type == Boolean.TYPE) {
            return BodyBooleanParser.INSTANCE;
        }
        if (type == Byte.class || type == Byte.TYPE) {
            return ResponseBodyByteParser.INSTANCE;
        }
        if (type == Character.class || type == Character.TYPE) {
            return CharacterConverter.INSTANCE;
        }
        if (type == Double.class || type == Double.TYPE) {
            return ResponseBodyDoubleParser.INSTANCE;
        }
        if (type == Float.class || type == Float.TYPE) {
            return ResponseBodyFloatParser.INSTANCE;
        }
        if (type == Integer.class || type == Integer.TYPE) {
            return ResponseBodyIntParser.INSTANCE;
        }
        if (type == Long.class || type == Long.TYPE) {
            return ResponseBodyLongConverter.INSTANCE;
        }
        if (type == Short.class || type == Short.TYPE) {
            return ResponseBodyParser.INSTANCE;
        }
        return null;
    }
}
