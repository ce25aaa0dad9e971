package unnamed;

import java.util.Objects;

/**
 * Type for a wrapper that refers to a single other type.
 */
public class ReferenceTypeSignature extends g81 {

    /**
     * Referenced type
     */
    public final ec0 keyType;

    /**
     * Anchor type; this instance when none is given
     */
    public final ec0 fallback;

    public ReferenceTypeSignature(Class<?> cls, ag1 bindings, ec0 superClass, ec0[] superInterfaces,
                                  ec0 refType, ec0 fallback,
                                  Object valueHandler, Object typeHandler, boolean asStatic)
    {
        super(cls, bindings, superClass, superInterfaces,
                Objects.hashCode(refType),
                valueHandler, typeHandler, asStatic);
        keyType = refType;
        this.fallback = (fallback == null) ? this : fallback;
    }

    public ReferenceTypeSignature(ClassNames raw, ec0 ref)
    {
        super(raw);
        keyType = ref;
        fallback = this;
    }

    @Override
    public final ec0 F(Class newClass, ag1 bindings, ec0 superClass, ec0[] superInterfaces)
    {
        return new ReferenceTypeSignature(newClass, this.o,
                superClass, superInterfaces,
                keyType, fallback, d, f, g);
    }

    @Override
    public final ec0 G(ec0 contentType) {
        if (keyType == contentType) {
            return this;
        }
        return new ReferenceTypeSignature(b, o, i, j,
                contentType, fallback, d, f, g);
    }

    @Override
    public final ec0 H(Object h) {
        if (h == this.keyType.f) {
            return this;
        }
        ec0 newKey = keyType.L(h);
        return new ReferenceTypeSignature(b, o, i, j,
                newKey, fallback, d, f, g);
    }

    @Override
    public final ec0 L(Object h) {
        if (h == f) {
            return this;
        }
        return new ReferenceTypeSignature(b, o, i, j,
                keyType, fallback, d, h, g);
    }

    @Override
    public final ec0 M(Object h) {
        if (h == d) {
            return this;
        }
        return new ReferenceTypeSignature(b, o, i, j,
                keyType, fallback, h, f, g);
    }

    @Override
    public final String P() {
        StringBuilder sb = new StringBuilder();

        sb.append(b.getName());

        TypeParameterNameProvider th = keyType;
        if (th != null && O(1)) {
            sb.append('<');
            sb.append(th.getLabel());
            sb.append('>');
        }
        return sb.toString();
    }

    @Override
    public final g81 T_2(Object h) {
        if (h == f) {
            return this;
        }
        return new ReferenceTypeSignature(b, o, i, j,
                keyType, fallback, d, h, g);
    }

    @Override
    public final g81 U_2(Object h) {
        if (h == d) {
            return this;
        }
        return new ReferenceTypeSignature(b, o, i, j,
                keyType, fallback, h, f, g);
    }

    @Override
    public final ReferenceTypeSignature I(TypeHandler h) {
        if (h == keyType.d) {
            return this;
        }
        ec0 newKey = keyType.M(h);
        return new ReferenceTypeSignature(b, this.o, i, j,
                newKey, fallback, d, f, g);
    }

    @Override
    public final ReferenceTypeSignature K()
    {
        if (g) {
            return this;
        }
        ec0 newKey = keyType.K();
        return new ReferenceTypeSignature(b, this.o, i, j,
                newKey, fallback, d, f, true);
    }

    @Override
    public final boolean d() {
        return true;
    }

    @Override
    public final ec0 c() {
        return keyType;
    }

    @Override
    public final boolean s() {
        return true;
    }

    @Override
    public final ec0 l() {
        return keyType;
    }

    @Override
    public final ec0 q() {
        return keyType;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (o == null) return false;
        if (o.getClass() != getClass()) return false;
        ReferenceTypeSignature other = (ReferenceTypeSignature) o;
        if (other.b != this.b) return false;
        return keyType.equals(other.keyType);
    }

    @Override
    public final String toString() {
        return new StringBuilder(40)
                .append("[reference type, class ")
                .append(P())
                .append('<')
                .append(keyType)
                .append(">]")
                .toString();
    }

    @Override
    public final StringBuilder m(StringBuilder sb) {
        ClassNames.appendClassName(b, sb, true);
        return sb;
    }

    @Override
    public final StringBuilder n(StringBuilder sb) {
        ClassNames.appendClassName(b, sb, false);

        sb.append('<');
        sb = keyType.n(sb);
        sb.append(">;");
        return sb;
    }
}
