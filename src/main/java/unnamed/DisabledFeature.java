/*
 * Feature whose final isSupported returns false, so subclasses cannot report support.
 */
package unnamed;

public class DisabledFeature extends Feature {
   @Override
   public final boolean isSupported() {
      return false;
   }
}
