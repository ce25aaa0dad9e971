/*
 * Abstract Kotlin property reference; each constructor passes its arguments unchanged to
 * PropertyReference, from none up to receiver, owner, name, signature and flags.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference;

public abstract class AbstractRecord extends PropertyReference {
   public AbstractRecord() {
   }

   public AbstractRecord(Object receiver) {
      super(receiver);
   }

   public AbstractRecord(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }
}
