package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Controls when an annotated property and its content are included.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface PropertyInclusion {
    /**
     * When the property itself is included.
     */
    IncludeType value() default IncludeType.ALWAYS;

    /**
     * Filter class for the property value.
     */
    Class<?> valueFilter() default Void.class;

    /**
     * When the content of the property is included.
     */
    IncludeType content() default IncludeType.ALWAYS;

    /**
     * Filter class for the property content.
     */
    Class<?> contentFilter() default Void.class;
}
