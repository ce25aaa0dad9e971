/*
 * Adds boolean queries for the external, infix, inline, operator and suspend modifiers to a
 * function declaration descriptor.
 */
package unnamed;

public interface FunctionDescriptor extends DeclarationDescriptor, Function {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
