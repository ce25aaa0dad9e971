/*
 * Frame in a chain where each frame can return its caller's.
 */
package unnamed;

public interface StackFrame {
  StackFrame getCallerFrame();
}
