/*
 * Kotlin Function type for callables that take five Object arguments and return an Object.
 */
package unnamed;

import kotlin.Function;

public interface FiveArgFunction extends Function {
   Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4);
}
