/*
 * ValueEncoder whose kind selects the target. Kind 0 casts the value to String and passes it to
 * JsonDataEncoderBuilder.c. Any other kind casts it to Boolean and passes it to
 * JsonDataEncoderBuilder.a.
 */
package unnamed;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class JsonValueEncoder implements ValueEncoder {
  public final int kind;

  public JsonValueEncoder(int i) {
    this.kind = i;
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    switch (kind) {
      case 0:
        JsonDataEncoderBuilder.c((String) obj, (ValueEncoderContext) obj2);
        return;
      default:
        // With a non-zero kind, a value that is not a Boolean fails here with ClassCastException.
        JsonDataEncoderBuilder.a((Boolean) obj, (ValueEncoderContext) obj2);
        return;
    }
  }
}
