/*
 * Annotated member with parameters: subclasses create values from nothing, an argument array or a
 * single value, and report parameter count, members and types. forParameter combines the subclass
 * member with the stored per-index metadata.
 */
package unnamed;

public abstract class ParameterizedMemberBase extends AnnotatedMember {
    public final ParameterInfo[] parameterInfos;

    public ParameterizedMemberBase(TypeAdapterProvider typeInfo, ParameterInfo metadata, ParameterInfo[] parameterInfos) {
        super(typeInfo, metadata);
        this.parameterInfos = parameterInfos;
    }

    public ParameterizedMemberBase(ParameterizedMemberBase src, ParameterInfo[] parameterInfos) {
        super(src);
        this.parameterInfos = parameterInfos;
    }

    public abstract Object createDefault();

    public abstract Object createFromArray(Object[] args);

    public abstract Object createFromValue(Object value);

    public abstract int getParameterCount();

    public abstract AnnotatedMember2 getParameterMember(int index);

    public abstract Class getParameterType(int index);

    /**
     * getParameterMember is called before the range check, so index validation there is up to the
     * subclass.
     */
    public final ParameterInstance forParameter(int index) {
        AnnotatedMember2 member = getParameterMember(index);
        ParameterInfo[] arr = parameterInfos;
        // Metadata is null when the array is null or the index is outside it, so a short array
        // never throws here. Example: length 2 and index 3 gives null.
        ParameterInfo metadata = (arr == null || index < 0 || index >= arr.length) ? null : arr[index];
        return new ParameterInstance(this, member, typeInfo, metadata, index);
    }
}
