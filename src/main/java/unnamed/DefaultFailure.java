/*
 * FailureBase subclass that adds nothing beyond a no-argument constructor.
 */
package unnamed;

public class DefaultFailure extends FailureBase {

    public DefaultFailure() {
        super();
    }

}
