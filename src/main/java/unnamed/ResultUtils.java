/*
 * Helpers for a result that is either a plain value or a ResultHolder.Failure wrapping a
 * throwable.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class ResultUtils {

  public static final ResultHolder.Failure failure(Throwable exception) {
    Intrinsics.checkNotNullParameter(exception, "exception");
    return new ResultHolder.Failure(exception);
  }

 
  /**
   * Returns normally for anything but a Failure. For a Failure, its stored exception is rethrown
   * as is, checked or not, through sneakyThrow.
   */
  public static final void throwOnFailure(Object result) {
    try {
      if (result instanceof ResultHolder.Failure) {
        throw ((ResultHolder.Failure) result).exception;
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
