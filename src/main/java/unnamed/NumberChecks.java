/*
 * Throws NumberFormatException with "illegal syntax" for hasError or a start below startPos.
 * Otherwise it throws "value exceeds limits" when number lies outside -2147483647..2147483647 or
 * len exceeds 646456993.
 */
package unnamed;

public abstract class NumberChecks extends CharUtils {
    public static void checkNumberRange(boolean hasError, int start, int startPos, int len, long number) {
        if (hasError || start < startPos) {
            throw new NumberFormatException("illegal syntax");
        } else if (number <= -2147483648L || number > 2147483647L || len > 646456993) {
            throw new NumberFormatException("value exceeds limits");
        }
    }
}
