/*
 * Maps each ResultStatus constant's ordinal to a switch case number: SLOW_SUCCESS 1, SLOW_ERROR 2,
 * ERROR 3. Other ordinals stay 0, and a constant missing at run time leaves its slot at 0 instead
 * of failing class setup.
 */
package unnamed;

/**
 * Switch table mapping {@link ResultStatus} constants to case numbers.
 */
public abstract class ResultStatusMapping
{
    public static final int[] $SwitchMap$unnamed$ResultStatus = new int[ResultStatus.values().length];

    static {
        try {
            $SwitchMap$unnamed$ResultStatus[ResultStatus.SLOW_SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ResultStatus[ResultStatus.SLOW_ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ResultStatus[ResultStatus.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
