/*
 * Function object for Regex.Companion.escape: invoke takes a String and returns Pattern.quote of
 * it, so regex metacharacters match literally, for example a.b becomes \Qa.b\E.
 */
package unnamed;

import java.util.regex.Pattern;

public final class PatternEscaper extends FunctionReferenceImpl implements Function1 {
    public PatternEscaper(Object obj) {
        super(1, obj, Regex.Companion.class, "escape", "escape(Ljava/lang/String;)Ljava/lang/String;", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        String literal = (String) obj;
        Intrinsics.g(literal, "p0");
        ((Regex.Companion) this.receiver).getClass();
        String quote = Pattern.quote(literal);
        Intrinsics.f(quote, "quote(...)");
        return quote;
    }
}
