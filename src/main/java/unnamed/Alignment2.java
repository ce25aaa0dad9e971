/*
 * Maps each of three alignment constants to an integer gravity value and an integer text-alignment
 * value; since rtlEnabled is a constant true, START and END always take the first branch of their
 * conditionals.
 */
package unnamed;

public enum Alignment2 {
    START,
    CENTER,
    END;

    public static final boolean rtlEnabled = true;

    public final int toGravity() {
        int i = this.ordinal();
        switch(i) {
            case 0:
                return rtlEnabled ? 8388611 : 3;
            case 1:
                return 1;
            case 2:
                return rtlEnabled ? 8388613 : 5;
            default:
                throw new IllegalStateException("Invalid gravity constant");
        }
    }

    public final int toTextAlignment() {
        // START is not listed and shares the default value 5.
        switch(this.ordinal()) {
            case 1:
                return 4;
            case 2:
                return 6;
            default:
                return 5;
        }
    }
}
