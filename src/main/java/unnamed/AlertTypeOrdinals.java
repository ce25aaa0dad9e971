/*
 * Lookup table that maps each DetectionPolicy.Action ordinal to a small case number used by switch
 * statements: Quarantine to 1 and Alert to 2.
 */
package unnamed;

public abstract class AlertTypeOrdinals {
    public static final int[] $SwitchMap$unnamed$DetectionPolicy$Action;

    static {
        int[] is = new int[DetectionPolicy.Action.values().length];
        // Each NoSuchFieldError is caught so that a constant missing at runtime leaves its slot at
        // 0 instead of failing the class.
        try {
            is[DetectionPolicy.Action.Quarantine.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[DetectionPolicy.Action.Alert.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$DetectionPolicy$Action = is;
    }
}
