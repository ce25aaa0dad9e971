/*
 * Runtime-visible annotation carrying one BoolValue, which is TRUE when not given.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value=RetentionPolicy.RUNTIME)
public @interface BoolFlag {
    public BoolValue value() default BoolValue.TRUE;
}
