/*
 * Final subclass of AbstractBaseHandle that declares no members of its own.
 */
package unnamed;

public final class UnspecifiedType extends AbstractBaseHandle {}
