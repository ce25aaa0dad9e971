package unnamed;

/**
 * Maps LoginMode ordinals to switch case labels.
 */
public abstract class LoginModeSwitchMap {
    /**
     * Entries default to 0, and only KEEP_LOGIN is set to 1.
     */
    public static final int[] $SwitchMap$unnamed$LoginMode = new int[LoginMode.values().length];

    static {
        try {
            $SwitchMap$unnamed$LoginMode[LoginMode.KEEP_LOGIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
