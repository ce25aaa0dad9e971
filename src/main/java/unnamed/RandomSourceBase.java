/*
 * Random-number source backed by whatever Random a subclass supplies.
 */
package unnamed;

import java.util.Random;

public abstract class RandomSourceBase extends RandomBaseSource {
    public abstract Random getRandom();

    @Override
    public final int nextBits(int bitCount) {
        // The mask is all ones for bitCount 1 to 32 and zero for bitCount 0, where a 32-bit shift
        // would leave the whole int. For example, 8 keeps the top 8 bits, a value from 0 to 255.
        return (-bitCount >> 31) & (getRandom().nextInt() >>> (32 - bitCount));
    }

    @Override
    public final int nextInt2() {
        return getRandom().nextInt();
    }

    @Override
    public final int nextIntBounded(int upperBound) {
        return getRandom().nextInt(upperBound);
    }
}
