package unnamed;

/**
 * Adds no members beyond Function.
 */
public interface ObjectFunction extends Function {
}
