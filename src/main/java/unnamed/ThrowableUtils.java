/*
 * Adds exception as suppressed to e through ThrowableStrategy.instance, doing nothing when both
 * are the same object.
 */
package unnamed;

public class ThrowableUtils {
   public static void addSuppressed(Throwable e, Throwable exception) {
      Intrinsics.checkNotNullParameter(e, "<this>");
      Intrinsics.checkNotNullParameter(exception, "exception");
      if (e != exception) {
         ThrowableStrategy.instance.addSuppressed(e, exception);
      }

   }
}
