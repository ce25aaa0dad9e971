/*
 * Lookup that maps a reflected Type to an AnnotatedMember2.
 */
package unnamed;

import java.lang.reflect.Type;

public interface TypeAdapterProvider {
    public AnnotatedMember2 adapterFor(Type type);
}
