/*
 * Base for a reflected class member that carries an annotation table and a type context; the copy
 * constructor takes both references from another member, so the two members share them. Annotation
 * lookups read that table, and a missing table, or a table with no map, counts as having no
 * annotations. Subclasses supply the declaring class, the reflected Member, value reading and
 * writing, and a way to rebuild the member with another table.
 */
package unnamed;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Member;
import java.util.HashMap;

public abstract class AnnotatedClassMember extends AnnotatedBase implements Serializable {
    public final transient AnnotationTable annotations;
    public final transient TypeContext typeInfo;

    public AnnotatedClassMember(AnnotatedClassMember base) {
        typeInfo = base.typeInfo;
        annotations = base.annotations;
    }

    public abstract Class getDeclaringClass();

    public abstract Member getMember();

    public String getFullName() {
        // Joins the declaring class name and the member name with '#', e.g. a member value in
        // com.x.Foo gives com.x.Foo#value.
        return getDeclaringClass().getName() + "#" + memberName();
    }

    public abstract Object getValue(Object bean);

    public final boolean hasAnnotation(Class annotationClass) {
        AnnotationTable annotationTable = annotations;
        if (annotationTable == null) {
            return false;
        }
        HashMap map = annotationTable.map;
        if (map == null) {
            return false;
        }
        return map.containsKey(annotationClass);
    }

    public final boolean hasAnyAnnotation(Class[] annotationClasses) {
        AnnotationTable annotationTable = annotations;
        if (annotationTable == null) {
            return false;
        }
        HashMap map = annotationTable.map;
        if (map != null) {
            // Returns on the first listed class found in the map; an empty array falls through to
            // false.
            for (Class<?> cls : annotationClasses) {
                if (annotationTable.map.containsKey(cls)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final Annotation getAnnotation(Class acls) {
        AnnotationTable annotationTable = annotations;
        if (annotationTable == null) {
            return null;
        }
        return annotationTable.get(acls);
    }

    public final void fixAccess(final boolean force) {
        final Member m = getMember();
        // Members that have no reflected Member are left alone rather than passed to AccessUtil.
        if (m != null) {
            AccessUtil.setAccessible(m, force);
        }
    }

    public AnnotatedClassMember(TypeContext type, AnnotationTable annMap) {
        typeInfo = type;
        annotations = annMap;
    }

    public abstract AnnotatedBase withAnnotations(AnnotationTable annotationTable);

    public abstract void setValue(Object pojo, Object value);
}
