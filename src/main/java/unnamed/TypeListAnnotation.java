/*
 * Runtime-visible annotation carrying an array of classes, which is empty when not given.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value=RetentionPolicy.RUNTIME)
public @interface TypeListAnnotation {
    public Class[] value() default {};
}
