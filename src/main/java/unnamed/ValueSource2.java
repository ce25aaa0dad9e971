/*
 * Converter that asks the owner's introspector for a member's value and returns it refined by the
 * same introspector, or null when none is found.
 */
package unnamed;

public class ValueSource2 implements Converter3 {
    public final MapperSettings owner;

    public ValueSource2(MapperSettings owner) {
      this.owner = owner;
    }

    @Override
    public final Object convert(AnnotatedMember value) {
      ValueSpec dflt = owner.introspector.findValue(value);
      if (dflt != null) {
         return owner.introspector.refineValue(value, dflt);
      }

      return dflt;
    }
 }
