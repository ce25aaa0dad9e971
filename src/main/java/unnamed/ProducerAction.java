package unnamed;

import kotlin.jvm.internal.FunctionBase;

/**
 * Callback with no arguments that returns a value.
 */
public interface ProducerAction extends FunctionBase {

    Object invoke();

}
