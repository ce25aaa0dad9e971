/*
 * Wraps an array of NamedItem and prints their descriptor names as a bracketed list.
 */
package unnamed;

import java.util.Collection;

public class NamedItemList
{
   public final NamedItem[] items;

   @Override
   public final String toString()
   {
      StringBuilder result = new StringBuilder("[");
      NamedItem[] items = this.items;
      int length = items.length;
      // Names are joined with ", " and no trailing separator: items named a and b give "[a, b]",
      // and an empty array gives "[]".
      if(length > 0)
      {
         result.append(items[0].descriptor.getName());
         for(int i = 1; i < length; ++i)
         {
            result.append(", ").append(items[i].descriptor.getName());
         }
      }
      return result.append(']').toString();
   }

   private NamedItemList(NamedItem[] items, MatchQuality solidMatch, MatchQuality weakMatch, int minCredibility)
   {
      this.items = items;
   }

   public NamedItemList(NamedItem... items)
   {
      this(items, MatchQuality.SOLID_MATCH, MatchQuality.WEAK_MATCH, 64);
   }

   public NamedItemList(Collection<NamedItem> items)
   {
      // Copies the collection into a new array; a null collection throws when size is called.
      this(items.toArray(new NamedItem[items.size()]));
   }
}
