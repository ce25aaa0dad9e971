/*
 * Chainable character sink with two implementations. One writes straight into a StringBuilder. The
 * other writes to any Appendable and rethrows that Appendable's IOExceptions unchecked as
 * AppendFailedException. Each append method returns the same instance, so calls can be chained.
 * create wraps a non-null StringBuilder in the StringBuilder implementation.
 */
package unnamed;

import java.io.IOException;

public abstract class CharAppender {

    public static CharAppender create(StringBuilder builder) {
        return builder != null ? new StringBuilderAppender(builder) : new AppendableAppender(builder);
    }

    public abstract CharAppender appendChar(char c);

    public abstract CharAppender appendString(String string);

    /**
     * Appends only chars[0..n). n must lie between 0 and chars.length, or the underlying append
     * throws IndexOutOfBoundsException.
     */
    public abstract CharAppender appendChars(char[] chars, int n);

    /**
     * Adapter for a general Appendable, whose append methods declare the checked IOException.
     */
    public static final class AppendableAppender extends CharAppender {
        public final Appendable appendable;

        private AppendableAppender(Appendable appendable) {
            this.appendable = appendable;
        }

        @Override
        public final CharAppender appendChar(char c) {
            try {
                appendable.append(c);
                return this;
            } catch (IOException e) {
                // Wraps the checked exception, so callers of the abstract API need not declare
                // IOException.
                throw new AppendFailedException(e);
            }
        }

        @Override
        public final CharAppender appendChars(char[] chars, int n) {
            try {
                // Appendable has no char-array overload, so the prefix is copied into a new String
                // first. For example, chars "abcd" with n=2 appends "ab".
                appendable.append(new String(chars, 0, n));
                return this;
            } catch (IOException e) {
                throw new AppendFailedException(e);
            }
        }

        @Override
        public final CharAppender appendString(String string) {
            try {
                appendable.append(string);
                return this;
            } catch (IOException e) {
                throw new AppendFailedException(e);
            }
        }
    }

    /**
     * StringBuilder appends never throw IOException, so no wrapping is needed on this path.
     */
    public static final class StringBuilderAppender extends CharAppender {
        public final StringBuilder builder;

        private StringBuilderAppender(StringBuilder builder) {
            this.builder = builder;
        }

        @Override
        public final CharAppender appendChar(char c) {
            builder.append(c);
            return this;
        }

        @Override
        public final CharAppender appendChars(char[] chars, int n) {
            builder.append(chars, 0, n);
            return this;
        }

        @Override
        public final CharAppender appendString(String string) {
            // The CharSequence cast selects the append(CharSequence) overload. A null string
            // appends the four characters "null".
            builder.append((CharSequence) string);
            return this;
        }

        /**
         * Returns the text accumulated so far. The Appendable adapter does not override toString.
         */
        @Override
        public final String toString() {
            return builder.toString();
        }
    }
}
