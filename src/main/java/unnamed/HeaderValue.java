/*
 * Runtime-visible annotation holding a header value, with a non-ASCII opt-out defaulting to false.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface HeaderValue {
    String value();

    boolean allowUnsafeNonAsciiValues() default false;
}
