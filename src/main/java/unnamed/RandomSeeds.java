/*
 * Holds one shared Random and a volatile value drawn from it, set when the class loads and redrawn
 * by regenerateRandom under AndroidEnv.lock. nextInt(32767) gives 0 to 32766, and the loop rejects
 * 0, so the value is always 1 to 32766.
 */
package unnamed;

import java.util.Random;

import f0.android.AndroidEnv;

public final class RandomSeeds {

    public static final Random RANDOM = new Random();
    public static volatile int randomValue;

    static {
        regenerateRandom();
    }

    public static void regenerateRandom() {
        synchronized (AndroidEnv.lock) {
            do {
                randomValue = RANDOM.nextInt(32767);
            } while (randomValue == 0);
        }
    }
}
