/*
 * Maps each Alignment constant's ordinal to a case number (START 1, CENTER 2, END 3) for switch
 * statements; unlisted ordinals stay 0. A constant absent at run time raises NoSuchFieldError,
 * which is caught so its slot simply stays 0.
 */
package unnamed;

/**
 * Switch table mapping {@link Alignment} constants to case numbers.
 */
public abstract class AlignmentMapping
{
    public static final int[] $SwitchMap$unnamed$Alignment = new int[Alignment.values().length];

    static {
        try {
            $SwitchMap$unnamed$Alignment[Alignment.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$Alignment[Alignment.CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$Alignment[Alignment.END.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
