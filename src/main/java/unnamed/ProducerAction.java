/*
 * Zero-argument callback type: a Function0 whose invoke returns a result object.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface ProducerAction extends Function0 {

    Object invoke();

}
