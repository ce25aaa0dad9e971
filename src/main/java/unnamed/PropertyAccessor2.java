/*
 * Property read through a receiver: it exposes a getter, a delegate lookup and get, and also
 * extends Function1.
 */
package unnamed;

public interface PropertyAccessor2 extends ReadableProperty, Function1 {
   PropertyGetter getGetter();

   Object getDelegate(Object receiver);

   Object get(Object receiver);
}
