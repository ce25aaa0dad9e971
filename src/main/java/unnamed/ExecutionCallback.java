/*
 * Callback pair that receives the JSON generator and serializer provider, once at the start and
 * once on failure together with the error.
 */
package unnamed;

public interface ExecutionCallback {
    public void onBegin(JsonGenerator generator, SerializerProvider provider);

    public void onFail(JsonGenerator generator, SerializerProvider provider, ExecutionError error);
}
