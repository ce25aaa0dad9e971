/*
 * Logger that discards every formatted message, value and failure and reports its name as NOP.
 * INSTANCE is one shared instance.
 */
package unnamed;

public class NopLogger extends BaseLogger {
   public static final NopLogger INSTANCE = new NopLogger();


   @Override
   public final void logFormatted(String format, Object arg1, Object arg2) {
   }

   @Override
   public final void logValue(Object value, String message) {
   }

   @Override
   public final String getName() {
      return "NOP";
   }

   @Override
   public final void logFailure(LogEvent event, Throwable error) {
   }
}
