package unnamed;

/**
 * Callback with no arguments that returns a value.
 */
public interface ProducerAction extends FunctionBase {

    Object invoke();

}
