/*
 * Maps PromptDialog.ChoiceMode ordinals to case numbers 1 to 3 for REGULAR, SINGLE and MULTI, for
 * use by switch statements; a constant missing at run time has its NoSuchFieldError swallowed,
 * which leaves its slot at 0.
 */
package unnamed;

public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$PromptDialog$ChoiceMode = new int[PromptDialog.ChoiceMode.values().length];

    static {
        try {
            $SwitchMap$unnamed$PromptDialog$ChoiceMode[PromptDialog.ChoiceMode.REGULAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$PromptDialog$ChoiceMode[PromptDialog.ChoiceMode.SINGLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$PromptDialog$ChoiceMode[PromptDialog.ChoiceMode.MULTI.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
