/*
 * Table from FormatShape ordinal to a small case number: STRING maps to 1, NUMBER to 2, NUMBER_INT
 * to 3, and every other shape to 0.
 */
package unnamed;

public abstract class TokenKindMap {
    // Maps FormatShape ordinals to switch case indexes
    public static final int[] FORMAT_SHAPE_INDEX = new int[FormatShape.values().length];

    static {
        // Each entry is guarded on its own, so a missing constant skips only that entry.
        try {
            FORMAT_SHAPE_INDEX[FormatShape.STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FORMAT_SHAPE_INDEX[FormatShape.NUMBER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FORMAT_SHAPE_INDEX[FormatShape.NUMBER_INT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
