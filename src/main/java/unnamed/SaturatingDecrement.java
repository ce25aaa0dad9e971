/*
 * Operator that lowers a value by one but leaves zero as zero, so 3 gives 2, 0 gives 0 and -1
 * gives -2.
 */
package unnamed;

import java.util.function.IntUnaryOperator;

public final class SaturatingDecrement implements IntUnaryOperator {
    @Override
    public final int applyAsInt(int value) {
        if (value == 0) {
            return value;
        }
        return value - 1;
    }
}
