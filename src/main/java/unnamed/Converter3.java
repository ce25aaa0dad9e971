/*
 * Single-method callback that turns an annotated Jackson member into an object.
 */
package unnamed;

import com.fasterxml.jackson.databind.introspect.AnnotatedMember;

public interface Converter3
{
    public Object convert(AnnotatedMember member);
}
