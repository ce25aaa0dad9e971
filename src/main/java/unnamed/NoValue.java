/*
 * Singleton marker: the private constructor makes INSTANCE the sole object.
 */
package unnamed;

public final class NoValue {
   public static final NoValue INSTANCE = new NoValue();

   private NoValue() {
   }

   @Override
   public final String toString() {
      return "pi1";
   }
}
