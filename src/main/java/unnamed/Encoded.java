/*
 * Annotation kept at runtime that holds a value string and names its encoding, binary by default.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Encoded {

  String value() default "";
  
  String encoding() default "binary";
}
