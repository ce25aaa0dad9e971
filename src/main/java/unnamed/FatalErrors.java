/*
 * Rethrows throwables of the listed fatal kinds and returns normally for any other. Errors are
 * thrown as they are. InterruptedException, being checked, is the only listed kind that is wrapped
 * in a RuntimeException first.
 */
package unnamed;

public class FatalErrors {

  private FatalErrors() {
    // do not instantiate
  }

  public static void rethrowIfFatal(Throwable throwable) {
    if (throwable instanceof VirtualMachineError
        || throwable instanceof ThreadDeath
        || throwable instanceof InterruptedException
        || throwable instanceof ClassCircularityError
        || throwable instanceof ClassFormatError
        || throwable instanceof IncompatibleClassChangeError
        || throwable instanceof BootstrapMethodError
        || throwable instanceof VerifyError) {
      if (throwable instanceof Error) {
        throw (Error) throwable;
      } else if (throwable instanceof RuntimeException) {
        throw (RuntimeException) throwable;
      } else {
        throw new RuntimeException(throwable);
      }
    }
  }
}
