/*
 * Shared three-argument function that ignores its arguments and always returns null.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class NullTripleFunction implements Function3 {

   public static final NullTripleFunction INSTANCE = new NullTripleFunction();

   @Override
   public final Object invoke(Object var1, Object var2, Object var3) {
      return null;
   }
}
