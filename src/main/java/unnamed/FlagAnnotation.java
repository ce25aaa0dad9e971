/*
 * Runtime-retained marker annotation carrying one boolean that defaults to true.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FlagAnnotation {
    boolean value() default true;
}
