package unnamed;

import java.io.Serializable;

/**
 * Converts one string into another. Instances can be composed with ChainedStringTransformer.
 */
public abstract class StringTransformer {
    public static final IdentityTransformer IDENTITY = new IdentityTransformer();

    public abstract String transform(String input);


    /**
     * Applies second first and then first, as in function composition: first(second(s)).
     */
    public static class ChainedStringTransformer extends StringTransformer implements Serializable {
        public final StringTransformer first;
        public final StringTransformer second;

        public ChainedStringTransformer(StringTransformer first, StringTransformer second) {
            super();
            this.first = first;
            this.second = second;
        }

        @Override
        public final String transform(String s) {
            // The order matters. Swapping these two calls changes the result for any pair of
            // transforms that do not commute.
            String tmp = this.second.transform(s);
            return this.first.transform(tmp);
        }

        @Override
        public final String toString() {
            return "[ChainedTransformer(" + this.first + ", " + this.second + ")]";
        }
    }


    /**
     * Returns its input unchanged. The shared instance is IDENTITY.
     */
    public static final class IdentityTransformer extends StringTransformer implements Serializable {
        @Override
        public final String transform(String s) {
            return s;
        }
    }

}
