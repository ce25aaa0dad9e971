/*
 * Collects the instance fields of a class and its superclasses into an insertion-ordered map keyed
 * by field name. Recursion reaches the supertypes first, so inherited entries are inserted before
 * the subclass's own. Each entry is a BoundField pairing the reflected field with a type context,
 * and when annotations are enabled its declared annotations are merged in. If a ClassResolver
 * returns a class for the raw class, fields of that class and of the types from
 * ClassUtils.findSuperTypes add their annotations to entries of the same name.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class FieldCollector extends BaseCollector {

    public final TypeResolver typeResolver;
    public final ClassResolver classResolver;

    public final boolean useAnnotations;

    /**
     * Pairs a reflected field with the context of the type it was collected under; annotations
     * start as the shared empty bundle and are reassigned on each merge.
     */
    public static final class BoundField {

        public final TypeContext declaringType;

        public AnnotationBundle annotations;

        public final Field field;

        public BoundField(TypeContext declaringType, Field field) {
            this.declaringType = declaringType;
            this.field = field;
            AnnotationBundle.EmptyAnnotations emptyAnnotations = AnnotationBundle.EMPTY_ANNOTATIONS;
            this.annotations = AnnotationBundle.Empty.INSTANCE;
        }
    }

    public FieldCollector(AnnotationInspector config, TypeResolver typeResolver, ClassResolver classResolver, boolean useAnnotations) {
        super(config);
        this.typeResolver = typeResolver;
        // Without an annotation inspector the resolver is dropped, which skips the whole
        // annotation-merging pass in collectFields.
        this.classResolver = config == null ? null : classResolver;
        this.useAnnotations = useAnnotations;
    }

    // Collects the instance fields of the type and its supertypes, keyed by field name.
    public final Map collectFields(TypeContext declaringType, TypeInfo type) {
        TypeInfo superType = type.getSuperType();
        // A type without a supertype ends the recursion and contributes none of its own fields;
        // null stands for an empty result.
        if (superType == null) {
            return null;
        }
        // Supertype fields are bound to a context built from the supertype's own type bindings,
        // not the caller's context.
        Map fields = collectFields(new BasicTypeContext(this.typeResolver, superType.getTypeBindings()), superType);
        Class<?> rawClass = type.rawClass;
        for (Field field : rawClass.getDeclaredFields()) {
            // Enum constants are kept even though they are static; every other field must be
            // non-synthetic and non-static.
            if (field.isEnumConstant() || (!field.isSynthetic() && !Modifier.isStatic(field.getModifiers()))) {
                // The map is created lazily, so a chain without qualifying fields returns null.
                if (fields == null) {
                    fields = new LinkedHashMap();
                }
                BoundField boundField = new BoundField(declaringType, field);
                if (this.useAnnotations) {
                    boundField.annotations = collectAnnotations(boundField.annotations, field.getDeclaredAnnotations());
                }
                // A subclass field replaces an inherited one of the same name, and the
                // LinkedHashMap keeps the entry at the inherited field's original position.
                fields.put(field.getName(), boundField);
            }
        }
        if (fields != null) {
            ClassResolver resolver = this.classResolver;
            // This pass is gated only by the resolver, not by useAnnotations.
            if (resolver != null) {
                Class clsResolve = resolver.resolve(rawClass);
                if (clsResolve != null) {
                    Iterator it = ClassUtils.findSuperTypes(clsResolve, rawClass, true).iterator();
                    while (it.hasNext()) {
                        for (Field field2 : ((Class) it.next()).getDeclaredFields()) {
                            if (field2.isEnumConstant() || (!field2.isSynthetic() && !Modifier.isStatic(field2.getModifiers()))) {
                                BoundField boundField2 = (BoundField) fields.get(field2.getName());
                                // Fields of the resolved classes only add annotations to entries
                                // that already exist by name; other names are ignored.
                                if (boundField2 != null) {
                                    boundField2.annotations = collectAnnotations(boundField2.annotations, field2.getDeclaredAnnotations());
                                }
                            }
                        }
                    }
                }
            }
        }
        return fields;
    }
}
