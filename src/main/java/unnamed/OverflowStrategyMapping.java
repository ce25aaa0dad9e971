/*
 * Builds a lookup from BufferOverflow ordinals to the case numbers 1 to 3, for use by switch
 * statements over that enum.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

public abstract class OverflowStrategyMapping {
    public static final int[] $SwitchMap$unnamed$BufferOverflow;

    static {
        // Slots not assigned keep the value 0, which matches no case number.
        int[] mapping = new int[BufferOverflow.values().length];
        // constants absent at runtime are skipped
        try {
            mapping[BufferOverflow.SUSPEND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BufferOverflow.DROP_LATEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BufferOverflow.DROP_OLDEST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$BufferOverflow = mapping;
    }
}
