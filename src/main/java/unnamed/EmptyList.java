package unnamed;

import java.util.Iterator;

/**
 * Shared empty sequence. drop and take return this same instance for any count, negative included.
 */
public final class EmptyList implements LazySequence, DropTakeSequence {
   public static final EmptyList INSTANCE = new EmptyList();

   private EmptyList() {
   }

   @Override
   public final LazySequence drop(int count) {
      return INSTANCE;
   }

   @Override
   public final LazySequence take(int count) {
      return INSTANCE;
   }

   @Override
   public final Iterator iterator() {
      return EmptyIterator.INSTANCE;
   }
}
