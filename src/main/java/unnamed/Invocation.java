/*
 * Pairs an invocation target with the argument array to pass to it.
 */
package unnamed;

public class Invocation {
    public InvocationTarget target;
    public Object[] args;


}
