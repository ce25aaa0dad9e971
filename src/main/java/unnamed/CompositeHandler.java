/*
 * Interface joining Handler2 and Function1, with no members of its own.
 */
package unnamed;

public interface CompositeHandler extends Handler2, Function1 {
}
