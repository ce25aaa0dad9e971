/*
 * ValueResolver that forwards every resolve call to owner.delegate, reading that field anew on
 * each call.
 */
package unnamed;

public class DelegatingResolver implements ValueResolver
{
   public final ResolverContext owner;

   @Override
   public final Object resolve(AnnotatedMember member)
   {
      return owner.delegate.resolve(member);
   }

   public DelegatingResolver(ResolverContext owner)
   {
      this.owner = owner;
   }
}
