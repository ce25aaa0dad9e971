/*
 * Wraps another ft0 and calls its a once for each element of an array of any component type,
 * primitives included; a null array does nothing.
 */
package unnamed;

import java.lang.reflect.Array;

public class et0 extends ft0 {
  public final ft0 a;
  
  public et0(ft0 a) {
    this.a = a;
  }
  
  @Override
  public final void a(wz0 target, Object array) {
    if (array != null) {
      int length = Array.getLength(array);
      for (int index = 0; index < length; index++)
        this.a.a(target, Array.get(array, index)); 
    } 
  }
}
