/*
 * Describes a class type with its type bindings, superclass and interfaces, and serializes itself
 * as a JSON string holding the raw class name. findSuperType walks the interface and superclass
 * links recursively to locate a given ancestor. appendClassDescriptor builds JVM-style type
 * descriptors.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class ClassTypeBase extends AnnotatedMember2 implements ExecutionCallback {
    public static final TypeBindings DEFAULT_BINDINGS = TypeBindings.EMPTY;
    public final TypeBindings bindings;

    public final AnnotatedMember2[] interfaces;
    public final AnnotatedMember2 superClass;

    @Override
    public AnnotatedMember2 getSuperClass() {
        return this.superClass;
    }

    public ClassTypeBase(Class<?> cls, TypeBindings typeBindings, AnnotatedMember2 superClass, AnnotatedMember2[] interfaces, int i, Object first, Object second, boolean z) {
        super(cls, i, first, second, z);
        // Null bindings fall back to the shared empty bindings, so getBindings, getBoundType and
        // getBoundCount never see null.
        this.bindings = typeBindings == null ? DEFAULT_BINDINGS : typeBindings;
        this.superClass = superClass;
        this.interfaces = interfaces;
    }

    /**
     * Copies references only, so the interfaces array is shared with the source.
     */
    public ClassTypeBase(ClassTypeBase source) {
        super(source);
        this.superClass = source.superClass;
        this.interfaces = source.interfaces;
        this.bindings = source.bindings;
    }

    public static void appendClassDescriptor(Class cls, StringBuilder stringBuilder, boolean z) {
        if (cls.isPrimitive()) {
            if (cls == Boolean.TYPE) {
                stringBuilder.append('Z');
            } else if (cls == Byte.TYPE) {
                stringBuilder.append('B');
            } else if (cls == Short.TYPE) {
                stringBuilder.append('S');
            } else if (cls == Character.TYPE) {
                stringBuilder.append('C');
            } else if (cls == Integer.TYPE) {
                stringBuilder.append('I');
            } else if (cls == Long.TYPE) {
                stringBuilder.append('J');
            } else if (cls == Float.TYPE) {
                stringBuilder.append('F');
            } else if (cls == Double.TYPE) {
                stringBuilder.append('D');
            } else if (cls == Void.TYPE) {
                stringBuilder.append('V');
            } else {
                // Reached only for a primitive not listed above, which aborts with an
                // IllegalStateException naming the class.
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append("Unrecognized primitive type: ");
                stringBuilder2.append(cls.getName());
                throw new IllegalStateException(stringBuilder2.toString());
            }
            return;
        }
        stringBuilder.append('L');
        String name = cls.getName();
        int length = name.length();
        for (int i = 0; i < length; i++) {
            char charAt = name.charAt(i);
            if (charAt == '.') {
                charAt = '/';
            }
            stringBuilder.append(charAt);
        }
        if (z) {
            stringBuilder.append(';');
        }
    }

    @Override
    public TypeBindings getBindings() {
        return this.bindings;
    }

    /**
     * Compares against the raw class's declared type parameters, not against the bindings.
     */
    public final boolean hasTypeParameterCount(int i) {
        return this.rawType.getTypeParameters().length == i;
    }

    @Override
    public final AnnotatedMember2 findSuperType(Class cls) {
        // Matches by identity of the raw class. The search is depth-first and returns the first
        // hit.
        if (cls == this.rawType) {
            return this;
        }
        AnnotatedMember2 found;
        AnnotatedMember2[] array;
        // Interfaces are searched only when the target is an interface, since a class cannot
        // appear among them. The superclass chain is searched in both cases, because it may itself
        // lead to the interface.
        if (cls.isInterface()) {
            array = this.interfaces;
            if (array != null) {
                int length = array.length;
                for (int i = 0; i < length; i++) {
                    found = this.interfaces[i].findSuperType(cls);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        if (this.superClass != null) {
            found = this.superClass.findSuperType(cls);
            if (found != null) {
                return found;
            }
        }
        // Null means the class is not an ancestor reachable through these links.
        return null;
    }

    public String getRawName() {
        return this.rawType.getName();
    }

    @Override
    public final AnnotatedMember2 getBoundType(int i) {
        return this.bindings.getBoundType(i);
    }

    @Override
    public final int getBoundCount() {
        // Counts the bound types, which may differ from the raw parameters checked by
        // hasTypeParameterCount.
        return this.bindings.types.length;
    }

    @Override
    public final void onBegin(JsonGenerator jsonGenerator, SerializerProvider provider) {
        jsonGenerator.writeString(getRawName());
    }

    @Override
    public final void onFail(JsonGenerator jsonGenerator, SerializerProvider provider, ExecutionError typeSerializer) {
        // Wraps the name written by onBegin in a string-shaped type id, so the prefix, name and
        // suffix must be written in this order.
        TypePrefix prefix = new TypePrefix(this, JsonToken.VALUE_STRING);
        typeSerializer.writeTypePrefix(jsonGenerator, prefix);
        onBegin(jsonGenerator, provider);
        typeSerializer.writeTypeSuffix(jsonGenerator, prefix);
    }

    @Override
    public final String getTypeName() {
        return getRawName();
    }

    @Override
    public final List getInterfaces() {
        AnnotatedMember2[] array = this.interfaces;
        if (array == null) {
            return Collections.emptyList();
        }
        int length = array.length;
        if (length == 0) {
            return Collections.emptyList();
        }
        // A one-element array gets a singleton list. Longer arrays get a fixed-size view backed by
        // the array, so the returned list cannot be resized.
        if (length != 1) {
            return Arrays.asList(array);
        }
        return Collections.singletonList(array[0]);
    }
}
