/*
 * Sequence with no elements, shared as INSTANCE. Dropping or taking any count returns that same
 * instance, and iteration uses the shared empty iterator, so it yields nothing.
 */
package unnamed;

import java.util.Iterator;
import kotlin.sequences.DropTakeSequence;
import kotlin.collections.EmptyIterator;
import kotlin.sequences.Sequence;

public final class EmptyList implements Sequence, DropTakeSequence {
   public static final EmptyList INSTANCE = new EmptyList();

   private EmptyList() {
   }

   @Override
   public final Sequence drop(int count) {
      return INSTANCE;
   }

   @Override
   public final Sequence take(int count) {
      return INSTANCE;
   }

   @Override
   public final Iterator iterator() {
      return EmptyIterator.INSTANCE;
   }
}
