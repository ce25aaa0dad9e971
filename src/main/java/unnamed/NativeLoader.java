package unnamed;

import rennerel.Natives;

/**
 * Loads the native library behind belbedor's JNI classes (endpoint, antivirus, web filter,
 * sandbox). Referencing any member runs the static initializer, which loads it once.
 */
public final class NativeLoader {
    /**
     * Holds the load result; when false, callers skip the native calls instead of failing.
     */
    public static final boolean loaded = Natives.loadJniLibrary("belbedor");

    private NativeLoader() {
    }

    /**
     * Does nothing by itself: the call makes sure the static initializer above has run.
     */
    public static void init() {
    }
}
