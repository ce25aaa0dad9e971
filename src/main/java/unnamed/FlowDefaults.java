package unnamed;

public abstract class FlowDefaults {

   public static final int defaultConcurrency;

   static {
      // Being final, defaultConcurrency stays 0 after class initialization.
      defaultConcurrency = 0;
      SystemProps.getInt(16, 1, Integer.MAX_VALUE, "kotlinx.coroutines.flow.defaultConcurrency");
   }
}
