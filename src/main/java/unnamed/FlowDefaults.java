package unnamed;

public abstract class FlowDefaults {

   public static final int defaultConcurrency;

   static {
      // Being final, defaultConcurrency is assigned once during class initialization.
      defaultConcurrency = SystemProps.getInt(16, 1, Integer.MAX_VALUE, "kotlinx.coroutines.flow.defaultConcurrency");
   }
}
