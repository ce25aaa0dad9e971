package unnamed;

/**
 * A context key that stores the outermost key of any chain of nested keys.
 */
public abstract class AbstractContextKey implements ContextKey {
   public final ContextKey topLevelKey;
   public final Function1 safeCast;

   public AbstractContextKey(ContextKey baseKey, Function1 safeCast) {
      Intrinsics.checkNotNullParameter(baseKey, "baseKey");
      Intrinsics.checkNotNullParameter(safeCast, "safeCast");
      this.safeCast = safeCast;
      ContextKey key;
      // Keys nest by storing the top level key rather than the whole chain, so every level points
      // at the same root.
      if (baseKey instanceof AbstractContextKey) {
         key = ((AbstractContextKey)baseKey).topLevelKey;
      } else {
         key = baseKey;
      }

      this.topLevelKey = key;
   }
}
