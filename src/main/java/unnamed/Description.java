/*
 * Runtime-retained annotation that carries one string value, empty unless set.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Description {
    String value() default "";
}
