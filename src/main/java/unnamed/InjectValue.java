/*
 * Immutable, serializable pair of an optional inject id and an optional use-input flag. construct
 * turns an empty-string id into null and returns the shared DEFAULT when both parts are null.
 * equals and hashCode both compare the two fields and treat null as a value in its own right.
 */
package unnamed;

import java.io.Serializable;

public class InjectValue 
    implements Serializable
{
    /**
     * Identifier of the value to inject; may be null.
     */
    public final Object injectId;

    /**
     * Whether the input value is to be used; may be null.
     */
    public final Boolean useInput;

    public InjectValue(Object id, Boolean fromInput)
    {
        injectId = id;
        useInput = fromInput;
    }

    /**
     * Example: construct("", null) turns the id into null, then returns DEFAULT itself rather than
     * a new instance.
     */
    public static InjectValue construct(Object id, Boolean fromInput)
    {
        if ("".equals(id)) {
            id = null;
        }
        if (id == null && fromInput == null) {
            return DEFAULT;
        }
        return new InjectValue(id, fromInput);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (other == null) return false;
        // The classes must match exactly, so an instance of a subclass never equals an instance of
        // this type.
        if (other.getClass() == getClass()) {
            InjectValue other2 = (InjectValue) other;
            BoolValue trueValue = BoolValue.TRUE;

            Boolean useInput = this.useInput;
            Boolean otherUseInput = other2.useInput;
            if (useInput == null) {
                if (otherUseInput != null) { return false; }
            } else if (!useInput.equals(otherUseInput)) { return false; }

            Object id = other2.injectId;
            Object thisId = this.injectId;
            if (thisId == null) {
                return (id == null);
            }
            return thisId.equals(id);
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        // The hash is 1 plus the hashes of the non-null fields. Values that are equal give equal
        // hashes because null is handled the same way here as in equals.
        int h = 1;
        Object id = injectId;
        if (id != null) { h += id.hashCode(); }
        Boolean fromInput = useInput;
        if (fromInput != null) { h += fromInput.hashCode(); }
        return h;
    }

    @Override
    public final String toString() {
        return String.format("JacksonInject.Value(id=%s,useInput=%s)", injectId, useInput);
    }

    /**
     * Shared instance for the all-null case, returned by construct instead of allocating a new
     * one.
     */
    public final static InjectValue DEFAULT = new InjectValue(null, null);
}
