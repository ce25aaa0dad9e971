/*
 * Abstract base for value filters over a handled type; subclasses decide matches and build a copy
 * bound to a TypeAdapter.
 */
package unnamed;

public abstract class AbstractFilter extends TypeHandler {
   public AbstractFilter(TypeDescriptor type) {
      super(type);
   }

   public AbstractFilter(AbstractFilter source) {
      // The copy takes only the source's handled type and always passes false as the flag.
      super(source.handledType, false);
   }

   public AbstractFilter(Class<?> handledType, boolean flag) {
      super(handledType, flag);
   }

   public AbstractFilter(Class<Object> handledType) {
      super(handledType);
   }

   public abstract boolean matches(Object value);

   public abstract AbstractFilter copyWith(TypeAdapter adapter);
}
