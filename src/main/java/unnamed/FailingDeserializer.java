package unnamed;

/**
 * Simple fallback deserializer that will throw an exception when called
 */
public class FailingDeserializer extends JsonDeserializer
{
    public final NoClassDefFoundError error;

    /**
     * Holds a class-loading failure and rethrows it only when a value is actually deserialized.
     */
    public FailingDeserializer(NoClassDefFoundError error) {
        this.error = error;
    }

    @Override
    public final Object deserialize(ProviderContext p, DeserializationContext ctxt)
    {
        // We'll do it simple, since we will throw anyway
        throw error;
    }
}
