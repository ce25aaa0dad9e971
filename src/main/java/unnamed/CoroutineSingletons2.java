/*
 * Holds one shared marker Symbol, named RESUME_TOKEN, for use as a sentinel value.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;

public abstract class CoroutineSingletons2 {
    public static final Symbol resumeToken = new Symbol("RESUME_TOKEN");
}
