/*
 * Holds two bit masks and picks one by the context's mask index, then asks the context whether it
 * is enabled in that mask. Defaults builds the pair from the flags enabled by default.
 */
package unnamed;

import java.io.Serializable;

public class DualMask implements Serializable {

    // Masks built from the flags that are enabled by default
    public static class Defaults {

        public static final DualMask DEFAULT;

        static {
            PrimaryFlag[] primaryFlags = PrimaryFlag.values();
            int primaryMask = 0;
            for (PrimaryFlag flag : primaryFlags) {
                if (flag.enabledByDefault()) {
                    primaryMask |= flag.getMask();
                }
            }
            SecondaryFlag[] secondaryFlags = SecondaryFlag.values();
            int secondaryMask = 0;
            for (SecondaryFlag flag : secondaryFlags) {
                if (flag.enabledByDefault()) {
                    secondaryMask |= flag.getMask();
                }
            }
            // Primary flags fill firstMask, and secondary flags fill secondMask through the third
            // constructor argument.
            DEFAULT = new DualMask(primaryMask, 0, secondaryMask, 0);
        }

        private Defaults() {}
    }

    public final int
        firstMask;

    public final int
        selector;

    public final int
        secondMask;

    /**
     * The third argument is stored as secondMask and the fourth as selector, and the second
     * argument is not kept.
     */
    public DualMask(int maskA, int maskB, int selector, int maskC) {
        this.firstMask = maskA;
        this.secondMask = selector;
        this.selector = maskC;
    }

    public final boolean matches(FilterContext2 ctx) {
        switch(ctx.getMaskIndex()) {
            case 0:
                return ctx.isEnabledIn(this.firstMask);
            case 1:
                return ctx.isEnabledIn(this.secondMask);
            default:
                // Any index other than 0 or 1 goes to Failures.unreachable, and throw null ends
                // the branch so that no return is needed.
                Failures.unreachable();
                throw null;
        }
    }
}
