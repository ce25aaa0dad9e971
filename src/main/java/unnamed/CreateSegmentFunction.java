/*
 * Function reference to SemaphoreKt.createSegment, used as a two-argument function that builds a
 * new SemaphoreSegment from a numeric id and the previous segment.
 */
package unnamed;

public final class CreateSegmentFunction extends FunctionReferenceImpl implements Function2 {
   public static final CreateSegmentFunction INSTANCE = new CreateSegmentFunction();

   public CreateSegmentFunction() {
      // Arity 2, the owner class, the name and the JVM signature string describe createSegment to
      // reflection on this reference.
      super(2, SemaphoreKt.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);
   }

   public final Object invoke(Object id, Object prev) {
      long segmentId = ((Number)id).longValue();
      SemaphoreSegment previous = (SemaphoreSegment)prev;
      int maxSpinCycles = SemaphoreKt.MAX_SPIN_CYCLES;
      return new SemaphoreSegment(segmentId, previous, 0);
   }
}
