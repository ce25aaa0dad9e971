/*
 * Serializable container for one value; the public constructor ignores its int argument.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableValue implements ValueContainer, Serializable
{
   public final Object value;

   public SerializableValue(Object obj, int i)
   {
      this(obj);
   }

   private SerializableValue(Object obj)
   {
      this.value = obj;
   }
}
