/*
 * Iterable over input; each iterator call returns a new MatchIterator built from this object, so
 * the sequence can be iterated more than once.
 */
package unnamed;

import java.util.Iterator;

public final class RegexMatchSequence implements IteratorSource
{
   public final CharSequence input;
   public final int startIndex;
   public final int limit;

   public final Function2Lambda getNextMatch;

   @Override
   public final Iterator iterator()
   {
      return new MatchIterator(this);
   }

   public RegexMatchSequence(CharSequence input, int startIndex, int limit,
                             Function2Lambda getNextMatch)
   {
      // A null input or getNextMatch fails here, before any iteration starts.
      Intrinsics.checkNotNullParameter(input, "input");
      Intrinsics.checkNotNullParameter(getNextMatch, "getNextMatch");
      this.input = input;
      this.startIndex = startIndex;
      this.limit = limit;
      this.getNextMatch = getNextMatch;
   }
}
