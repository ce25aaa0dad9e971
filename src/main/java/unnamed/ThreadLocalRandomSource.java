/*
 * Supplies RandomSourceBase with a per-thread Random, so threads do not share a generator. The
 * null check passes because RandomHolder always creates one.
 */
package unnamed;

import java.util.Random;

public final class ThreadLocalRandomSource extends RandomSourceBase {
    public final RandomHolder randomHolder = new RandomHolder();

    @Override
    public final Random getRandom() {
        Object obj = randomHolder.get();
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        return (Random) obj;
    }
}
