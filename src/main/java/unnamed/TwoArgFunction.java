package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Callback with two arguments that returns a value.
 */
public interface TwoArgFunction extends Function2 {

    Object invoke(Object first, Object second);

}
