/*
 * An immutable key made of a class and an optional name, usable in hash maps. The hash is computed
 * once in the constructor from the class name and the given name. Equality needs the same class
 * object and an equal name.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public final class NamedType implements Serializable {
    public final Class type;
    public final String name;
    public final int hash;

    @Override
    public final String toString() {
        final StringBuilder append = new StringBuilder().append("[NamedType, class ").append(this.type.getName()).append(", name: ");
        String s;
        if (this.name == null) {
            s = "null";
        }
        else {
            s = StringUtils2.appendTwoStrings(new StringBuilder("'"), this.name, "'");
        }
        return StringUtils2.appendTwoStrings(append, s, "]");
    }

    public final boolean hasName() {
        return this.name != null;
    }

    public NamedType(final Class clazz) {
        this(clazz, null);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    public NamedType(final Class type, final String s) {
        this.type = type;
        int hashCode;
        if (s == null) {
            hashCode = 0;
        }
        else {
            hashCode = s.hashCode();
        }
        // Hashing the class name rather than the class object gives the same hash to same-named
        // classes from different loaders. equals still tells such classes apart by identity.
        this.hash = type.getName().hashCode() + hashCode;
        String name;
        // An empty name is stored as null, so hasName reports false for it, and equals treats it
        // like a NamedType built with no name.
        if (s != null && !s.isEmpty()) {
            name = s;
        }
        else {
            name = null;
        }
        this.name = name;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (o.getClass() != NamedType.class) {
            return false;
        }
        final NamedType namedType = (NamedType)o;
        return this.type == namedType.type && Objects.equals(this.name, namedType.name);
    }
}
