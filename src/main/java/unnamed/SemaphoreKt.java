/*
 * Constants for a segment-based semaphore: a spin-cycle limit and a segment size, each computed by
 * PrefsReader.y from a property name and the numbers shown. It also holds four separate
 * SemaphoreSymbol markers, which code can tell apart by identity.
 */
package unnamed;

public abstract class SemaphoreKt {

    public static final int MAX_SPIN_CYCLES = PrefsReader.y(
            "kotlinx.coroutines.semaphore.maxSpinCycles", 100, 12);
    public static final SemaphoreSymbol PERMIT = new SemaphoreSymbol("PERMIT");
    public static final SemaphoreSymbol TAKEN = new SemaphoreSymbol("TAKEN");
    public static final SemaphoreSymbol BROKEN = new SemaphoreSymbol("BROKEN");
    public static final SemaphoreSymbol CANCELLED = new SemaphoreSymbol("CANCELLED");
    public static final int SEGMENT_SIZE = PrefsReader.y(
            "kotlinx.coroutines.semaphore.segmentSize", 16, 12);
}
