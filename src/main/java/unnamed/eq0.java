/*
 * Handles Float values, tagged FLOAT and "number", by passing each value to the output's P; d is a
 * shared instance.
 */
package unnamed;

public class eq0 extends cq0 {
  public static final eq0 d = new eq0();
  
  public eq0() {
    super(Float.class, ye0.b.FLOAT, "number");
  }
  
  @Override
  public final void g(Object value, ud0 output, u61 context) {
    output.P((Float)value);
  }
}
