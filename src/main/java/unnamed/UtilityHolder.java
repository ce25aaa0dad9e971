/*
 * Cannot be instantiated from outside and declares no other members.
 */
package unnamed;

public final class UtilityHolder
{
   private UtilityHolder()
   {
   }
}
