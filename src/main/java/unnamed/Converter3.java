package unnamed;

/**
 * Single-method interface that derives a value from an annotated member.
 */
public interface Converter3
{
    public Object convert(AnnotatedMember member);
}
