/*
 * Maps each TypeInclusion ordinal to a fixed case number from 1 to 5, so switches can branch on
 * numbers that stay stable even if the enum is reordered. Constants left unlisted keep the value
 * 0.
 */
package unnamed;

public abstract class PropertyTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$TypeInclusion = new int[TypeInclusion.values().length];

    static {
        // Each entry has its own try block, so a constant missing at runtime (NoSuchFieldError)
        // leaves only its own slot at 0 and the rest still fill.
        try {
            $SwitchMap$unnamed$TypeInclusion[TypeInclusion.EXISTING_PROPERTY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TypeInclusion[TypeInclusion.EXTERNAL_PROPERTY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TypeInclusion[TypeInclusion.PROPERTY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TypeInclusion[TypeInclusion.WRAPPER_ARRAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TypeInclusion[TypeInclusion.WRAPPER_OBJECT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
