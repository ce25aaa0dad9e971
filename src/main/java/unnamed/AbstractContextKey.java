/*
 * Base class for coroutine context keys. Each key keeps a cast function and a top-level key. When
 * the base key is itself an AbstractContextKey, the top-level key is copied from that base key
 * instead of using the base key itself.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.CoroutineContext;

public abstract class AbstractContextKey implements CoroutineContext.Key {
   public final CoroutineContext.Key topLevelKey;
   public final Function1 safeCast;

   public AbstractContextKey(CoroutineContext.Key baseKey, Function1 safeCast) {
      Intrinsics.checkNotNullParameter(baseKey, "baseKey");
      Intrinsics.checkNotNullParameter(safeCast, "safeCast");
      this.safeCast = safeCast;
      CoroutineContext.Key key;
      // Chains collapse to the root: C built on B, which is built on A, stores A. A null baseKey
      // or safeCast fails the checks above before any field is set.
      if (baseKey instanceof AbstractContextKey) {
         key = ((AbstractContextKey)baseKey).topLevelKey;
      } else {
         key = baseKey;
      }

      this.topLevelKey = key;
   }
}
