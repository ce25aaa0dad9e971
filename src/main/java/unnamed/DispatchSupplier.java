/*
 * Deferred message supplier: get() picks one of four describe methods on EventReporter.Source by
 * type and passes the stored source, code and payload.
 */
package unnamed;

import java.io.Serializable;
import java.util.function.Supplier;

public final class DispatchSupplier implements Supplier {
   public final int type;
   public final EventReporter.Source source;
   public final int code;
   public final Serializable payload;

   public DispatchSupplier(EventReporter.Source source, int code, Serializable payload, int type) {
      this.type = type;
      this.source = source;
      this.code = code;
      this.payload = payload;
   }

   @Override
   public final Object get() {
      // Types 0 to 2 need payload to be a Throwable and any other type a Long; a mismatched
      // payload only fails, with ClassCastException, when get() runs.
      switch (type) {
         case 0:
            return ((EventReporter.Source) null).describeError(this.source, this.code, (Throwable) this.payload);
         case 1:
            return ((EventReporter.Source) null).describeCause(this.source, this.code, (Throwable) this.payload);
         case 2:
            return ((EventReporter.Source) null).describeFailure(this.source, this.code, (Throwable) this.payload);
         default:
            return ((EventReporter.Source) null).describeValue(this.source, this.code, (Long) this.payload);
      }
   }
}
