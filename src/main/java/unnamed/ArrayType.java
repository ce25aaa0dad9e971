/*
 * Models an array type by wrapping a component ValueType with a zero-length instance of the array
 * class, whose class becomes the raw class. The with* methods never mutate: each returns this when
 * nothing would change, or builds a new ArrayType that carries over bindings, handlers and the
 * static-typing flag. Equality and hashing rest on the component type alone. Signatures are built
 * by prefixing '[' to the component's own, so nested arrays recurse one level per dimension.
 */
package unnamed;

import java.lang.reflect.Array;

public final class ArrayType extends ValueTypeBase {
    public static final int VERSION = 0;
    public final ValueType componentType;
    public final Object arrayInstance;

    public ArrayType(ValueType componentType, TypeBindingSet typeBindings, Object emptyInstance, Object valueHandler, Object typeHandler, boolean asStatic) {
        // The raw class comes from the empty instance, so a zero-length String[] gives
        // String[].class. The component's hash becomes this type's hash, which matches equals
        // comparing only component types.
        super(emptyInstance.getClass(), typeBindings, null, null, componentType.hashCode(), valueHandler, typeHandler, asStatic);
        this.componentType = componentType;
        this.arrayInstance = emptyInstance;
    }

    @Override
    public final ValueType withSuperTypes(Class<?> raw, TypeBindingSet newBindings, ValueType superClass, ValueType[] superInts) {
        return null;
    }

    @Override
    public final ValueType withContentType(ValueType contentType) {
        // A zero-length array of the new content's raw class supplies the new raw class: content
        // type Integer yields an Integer[0] and raw class Integer[]. This type's value and type
        // handlers carry over unchanged.
        Object newArrayInstance = Array.newInstance(contentType.rawClass, 0);
        TypeBindingSet bindings = this.bindings;
        Object obj = this.typeHandler;
        boolean boolValue = this.staticTyping;
        return new ArrayType(contentType, bindings, newArrayInstance, this.valueHandler, obj, boolValue);
    }

    @Override
    public final ValueType withContentTypeHandler(Object h) {
        ValueType oldCT = this.componentType;
        // Identity comparison: the handler the component already holds returns this. Otherwise
        // only the component is rebuilt, and the array keeps its own handlers and instance.
        if (h == oldCT.typeHandler) {
            return this;
        }
        ValueType newCT = oldCT.withTypeHandler(h);
        TypeBindingSet bindings = this.bindings;
        Object obj = this.typeHandler;
        boolean boolValue = this.staticTyping;
        return new ArrayType(newCT, bindings, this.arrayInstance, this.valueHandler, obj, boolValue);
    }

    @Override
    public final ValueType withContentValueHandler(ContentDeserializer h) {
        ValueType oldCT = this.componentType;
        if (h == oldCT.valueHandler) {
            return this;
        }
        ValueType newCT = oldCT.withValueHandler(h);
        TypeBindingSet bindings = this.bindings;
        Object obj = this.typeHandler;
        boolean boolValue = this.staticTyping;
        return new ArrayType(newCT, bindings, this.arrayInstance, this.valueHandler, obj, boolValue);
    }

    @Override
    public final ValueType withStaticTyping() {
        // An already static array is returned as is; otherwise the component is switched to static
        // typing too before the new array is built.
        if (this.staticTyping) {
            return this;
        }
        ValueType newCT = this.componentType.withStaticTyping();
        TypeBindingSet bindings = this.bindings;
        Object obj = this.typeHandler;
        return new ArrayType(newCT, bindings, this.arrayInstance, this.valueHandler, obj, true);
    }

    @Override
    public final ValueType withTypeHandler(Object h) {
        if (h == this.typeHandler) {
            return this;
        }
        TypeBindingSet bindings = this.bindings;
        Object obj = this.arrayInstance;
        return new ArrayType(this.componentType, bindings, obj, this.valueHandler, h, this.staticTyping);
    }

    @Override
    public final ValueType withValueHandler(Object h) {
        if (h == this.valueHandler) {
            return this;
        }
        TypeBindingSet bindings = this.bindings;
        Object obj = this.arrayInstance;
        return new ArrayType(this.componentType, bindings, obj, h, this.typeHandler, this.staticTyping);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Requires exactly ArrayType, so another ValueType with an equal component compares
        // unequal.
        if (o == null || o.getClass() != ArrayType.class) {
            return false;
        }
        ArrayType other = (ArrayType) o;
        // Bindings, handlers and static typing play no part, so two arrays differing only in
        // handlers are equal.
        return this.componentType.equals(other.componentType);
    }

    @Override
    public final boolean isAbstract() {
        return false;
    }

    @Override
    public final boolean isContainerType() {
        return true;
    }

    @Override
    public final boolean isArrayType() {
        return true;
    }

    @Override
    public final ValueType getContentType() {
        return this.componentType;
    }

    @Override
    public final StringBuilder appendErasedSignature(StringBuilder sb) {
        // Each array level adds one '[' before the component's signature, so an array of arrays of
        // T gives "[[" followed by T's signature.
        sb.append('[');
        return this.componentType.appendErasedSignature(sb);
    }

    @Override
    public final StringBuilder appendGenericSignature(StringBuilder sb) {
        sb.append('[');
        return this.componentType.appendGenericSignature(sb);
    }

    @Override
    public final boolean hasSimpleContent() {
        return this.componentType.hasSimpleContent();
    }

    @Override
    public final boolean hasGenericParts() {
        return super.hasGenericParts() || this.componentType.hasGenericParts();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[array type, component type: ").append(this.componentType);
        sb.append("]");
        return sb.toString();
    }
}
