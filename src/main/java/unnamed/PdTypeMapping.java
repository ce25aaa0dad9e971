package unnamed;

/**
 * Switch table mapping {@link FormatShape} constants to case numbers.
 */
public abstract class PdTypeMapping
{
    /**
     * Indexed by ordinal; entries left 0 match no case.
     */
    public static final int[] $SwitchMap$unnamed$FormatShape = new int[FormatShape.values().length];

    static {
        try {
            $SwitchMap$unnamed$FormatShape[FormatShape.STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
