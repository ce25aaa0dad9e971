package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks the members that make up the SDK logger's public API; it has no effect at run time.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface ApiMarker {
}
