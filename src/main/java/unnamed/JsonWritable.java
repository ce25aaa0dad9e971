/*
 * Callback interface with one method that receives a Jackson SerializerProvider.
 */
package unnamed;

import com.fasterxml.jackson.databind.SerializerProvider;

public interface JsonWritable {
    void writeTo(SerializerProvider serializerProvider);
}
