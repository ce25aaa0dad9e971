/*
 * Holds serializer lookups and bean serializer modifiers as three arrays. Any null argument is
 * replaced with a shared empty array, so no field is ever null.
 */
package unnamed;

import java.io.Serializable;
import com.fasterxml.jackson.databind.ser.Serializers;
import com.fasterxml.jackson.databind.ser.BeanSerializerModifier;

public final class TypeArrays implements Serializable {

    public static final Serializers[] EMPTY_SERIALIZERS = new Serializers[0];

    public static final BeanSerializerModifier[] EMPTY_MODIFIERS = new BeanSerializerModifier[0];

    public final Serializers[] primaryArray;

    public final Serializers[] secondaryArray;

    public final BeanSerializerModifier[] extensions;

    /**
     * Leaves all three arrays empty.
     */
    public TypeArrays() {
        this(null, null, null);
    }

    /**
     * Checks only the extensions array, not the two serializer arrays.
     */
    public final boolean hasExtensions() {
        return this.extensions.length > 0;
    }

    /**
     * Builds an iterator over the extensions array, which holds the modifiers.
     */
    public final ArrayIterator buildGroup() {
        return new ArrayIterator(this.extensions);
    }

    public TypeArrays(Serializers[] primary, Serializers[] secondary, BeanSerializerModifier[] modifiers) {
        Serializers[] emptySerializers = EMPTY_SERIALIZERS;
        BeanSerializerModifier[] emptyModifiers = EMPTY_MODIFIERS;
        this.primaryArray = primary == null ? emptySerializers : primary;
        this.secondaryArray = secondary == null ? emptySerializers : secondary;
        this.extensions = modifiers == null ? emptyModifiers : modifiers;
    }
}
