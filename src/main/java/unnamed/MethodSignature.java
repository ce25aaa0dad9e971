/*
 * Value key for a method or constructor, made of a name and its parameter types, for use in
 * hash-based maps. Equality compares the names and then each parameter class by identity, and the
 * hash adds the parameter count to the name's hash.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public final class MethodSignature {
    /**
     * Shared empty array, so a signature with no parameters or with null types never holds its own
     * empty array.
     */
    public static final Class[] NO_ARGS = new Class[0];

    public final String name;
    public final Class[] parameterTypes;

    public MethodSignature(Method method) {
        this(method.getName(), (method.getParameterTypes().length > 0) ? method.getParameterTypes() : NO_ARGS);
    }

    public MethodSignature(Constructor<?> ctor) {
        // Constructors get an empty name, so two constructors with the same parameter list are
        // equal.
        this("", (ctor.getParameterCount() > 0 ? ctor.getParameterTypes() : NO_ARGS));
    }

    public MethodSignature(final String name, final Class<?>[] types) {
        this.name = name;
        this.parameterTypes = types == null ? NO_ARGS : types;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }

        if (o == null) {
            return false;
        }

        // Only exact MethodSignature instances can match; since the class is final, no subclass
        // exists to compare against.
        if (o.getClass() == MethodSignature.class) {
            final MethodSignature other = (MethodSignature) o;

            if (!name.equals(other.name)) {
                return false;
            }

            final int len = parameterTypes.length;

            final Class<?>[] argTypes = other.parameterTypes;

            if (argTypes.length != len) {
                return false;
            }

            // Parameter types must match position by position; the same classes in a different
            // order are not equal.
            for (int i = 0; i < len; ++i) {
                if (argTypes[i] != parameterTypes[i]) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Overloads with the same name and parameter count share a hash, for example foo(int) and
        // foo(String); equals still tells them apart.
        return name.hashCode() + parameterTypes.length;
    }

    @Override
    public final String toString() {
        return StringUtils2.appendIntAndString(new StringBuilder().append(name).append("("), "-args)", parameterTypes.length);
    }


}
