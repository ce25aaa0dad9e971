/*
 * Adapts a RawWorkInfoDao_Impl mapping to a Function1. invoke casts its argument to HashMap and
 * passes it, with the stored dao, to b when variant is 0 and to a for any other value.
 */
package unnamed;

import androidx.work.impl.model.RawWorkInfoDao_Impl;

import java.util.HashMap;

public final class WorkInfoMapFunction implements Function1 {
   // Selects which DAO mapping this function forwards to
   public final int variant;
   public final RawWorkInfoDao_Impl dao;

   public WorkInfoMapFunction(RawWorkInfoDao_Impl dao, int variant) {
      this.variant = variant;
      this.dao = dao;
   }

   @Override
   public final Object invoke(Object map) {
      switch (this.variant) {
         case 0:
            // An argument that is not a HashMap fails the cast with ClassCastException before
            // either method runs. A null argument passes the cast.
            return RawWorkInfoDao_Impl.b(this.dao, (HashMap)map);
         default:
            return RawWorkInfoDao_Impl.a(this.dao, (HashMap)map);
      }
   }
}
