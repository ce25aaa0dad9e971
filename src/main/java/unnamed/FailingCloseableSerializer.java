package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * Serializer that fails for every value, reporting the stored name
 * against the provider's current generator.
 */
public class FailingCloseableSerializer extends BeanSerializerBase
{
    public final String fieldName;

    public FailingCloseableSerializer(String propertyName) {
        super(Object.class);
        this.fieldName = propertyName;
    }

    @Override
    public final void serialize(Object value, JsonGenerator gen, SerializerProvider provider) throws IOException
    {
        // The generator must implement Closeable, or this cast throws ClassCastException instead
        // of the SerializationException.
        final Closeable clsbl = (Closeable) provider.getGenerator();
        // Always thrown with no cause, so nothing is ever written for the value.
        throw new SerializationException(clsbl, fieldName, (Throwable) null);
    }
}
