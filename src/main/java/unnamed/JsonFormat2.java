/*
 * Format factory named JSON that, when given no MapperHelper, creates one bound to itself as its
 * codec.
 */
package unnamed;

public class JsonFormat2 extends FormatFactory {

  public JsonFormat2() {
    this(null);
  }

  public JsonFormat2(MapperHelper base) {
    super(base);
    if (base == null) {
      codec = new MapperHelper(this);
    }
  }

  public JsonFormat2(FormatFactory p, MapperHelper base) {
    super(p, base);
    if (base == null) {
      codec = new MapperHelper(this);
    }
  }

  @Override
  public final FormatFactory copy() {
    // The copy is built with a null base, so it gets a fresh MapperHelper bound to the copy rather
    // than sharing this one's codec.
    checkCopyType(JsonFormat2.class);
    return new JsonFormat2(this, null);
  }

  @Override
  public final Codec getCodec() {
    return (MapperHelper) codec;
  }

  @Override
  public final String getFormatName() {
    return "JSON";
  }
}
