/*
 * Holds a reference to a named function together with its owning class, signature, arity, packed
 * flags and a bound receiver, and gives such references value equality. The six-argument
 * constructor unpacks flags: bit 0 becomes isTopLevel and the remaining bits are stored shifted
 * right by one. The five-argument constructor binds ReferenceReceiver.NO_RECEIVER. equals and
 * hashCode both use the same seven fields, and getOwner turns the stored class into a package or
 * class reference depending on isTopLevel.
 */
package unnamed;

import java.io.Serializable;

public class AdaptedFunctionRef implements ArityFunction, Serializable {
    protected final Object receiver;
    private final int arity;
    private final boolean isTopLevel;
    private final String name;
    private final Class owner;
    private final int flags;
    private final String signature;

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof AdaptedFunctionRef)) return false;

            AdaptedFunctionRef that = (AdaptedFunctionRef) other;
            // name and signature are dereferenced here and in hashCode, so both must be non-null;
            // receiver and owner go through KtIntrinsics.areEqual instead.
            return isTopLevel == that.isTopLevel
                    && arity == that.arity
                    && flags == that.flags
                    && KtIntrinsics.areEqual(receiver, that.receiver)
                    && KtIntrinsics.areEqual(owner, that.owner)
                    && name.equals(that.name)
                    && signature.equals(that.signature);
        }
        @Override
        public int getArity() { return this.arity; }
        public DeclarationContainer getOwner() {
            if (this.owner == null) {
                return null;
            }
            // With the top-level bit set, the owner class is wrapped as a PackageRef with an empty
            // second argument; otherwise ReflectionHelper resolves it as a class reference.
            if (this.isTopLevel) {
                return new PackageRef(this.owner, "");
            } else {
                return ReflectionHelper.getOrCreateClass(this.owner);
            }
        }
        @Override
        public int hashCode() {
            int result = receiver != null ? receiver.hashCode() : 0;
            result = 31 * result + (owner != null ? owner.hashCode() : 0);
            result = 31 * result + name.hashCode();
            result = 31 * result + signature.hashCode();
            // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
            result = 31 * result + (isTopLevel ? 1231 : 1237);
            result = 31 * result + arity;
            result = 31 * result + flags;
            return result;
        }

        @Override
        public String toString() {
            return LambdaRenderer.render(this);
        }
    public AdaptedFunctionRef(int i, Class owner, String name, String signature, int flags) {
      this(i, ReferenceReceiver.NO_RECEIVER, owner, name, signature, flags);
    }
    public AdaptedFunctionRef(int i, Object receiver, Class owner, String name, String signature, int flags) {
      this.receiver = receiver;
      this.owner = owner;
      this.name = name;
      this.signature = signature;
      // Example: flags 5 (binary 101) gives isTopLevel true and a stored flags value of 2, while
      // flags 4 gives isTopLevel false and also 2.
      this.isTopLevel = (flags & 1) == 1;
      this.arity = i;
      this.flags = flags >> 1;
    }

}
