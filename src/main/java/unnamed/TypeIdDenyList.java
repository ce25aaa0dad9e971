/*
 * Checks polymorphic typing by denying any base type whose exact class name is in a fixed set of
 * very general types. Other bases and subclass names are left undecided, and subtypes are allowed.
 */
package unnamed;

import java.io.Closeable;
import java.io.Serializable;
import java.util.HashSet;

public class TypeIdDenyList extends PolymorphicTypeValidator implements Serializable {

    @Override
    public final PolymorphicTypeValidator.Validity checkBaseType(JavaType type) {
        // Matches the exact raw class name, so a subtype of a listed class is not denied by this
        // check.
        if (TypeIdDenyList.DenyListHolder.INSTANCE.deniedNames.contains(type.rawClass.getName())) {
            return Validity.DENIED;
        } else {
            return Validity.INDETERMINATE;
        }
    }

    @Override
    public final PolymorphicTypeValidator.Validity checkSubClassName() {
        return Validity.INDETERMINATE;
    }

    @Override
    public final PolymorphicTypeValidator.Validity checkSubType() {
        return Validity.ALLOWED;
    }

    public static final class DenyListHolder {
        public final HashSet deniedNames = new HashSet();
        /**
         * The holder builds its name set once, when its class initializes.
         */
        public static final DenyListHolder INSTANCE = new DenyListHolder();

        private DenyListHolder() {
            deniedNames.add(Object.class.getName());
            deniedNames.add(Closeable.class.getName());
            deniedNames.add(Serializable.class.getName());
            deniedNames.add(AutoCloseable.class.getName());
            deniedNames.add(Cloneable.class.getName());
            // These entries are plain strings, so the check does not need those classes to be
            // loadable.
            deniedNames.add("java.util.logging.Handler");
            deniedNames.add("javax.naming.Referenceable");
            deniedNames.add("javax.sql.DataSource");
        }
    }
}
