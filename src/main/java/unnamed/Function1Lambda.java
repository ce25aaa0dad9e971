/*
 * Kotlin function type taking one argument and returning a result.
 */
package unnamed;

import kotlin.Function;

public interface Function1Lambda extends Function {
    Object invoke(Object p1);
}
