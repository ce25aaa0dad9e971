/*
 * Holds two immutable flags, with shared constants c (both false) and d (both true). When b is
 * true, method a leaves entries untouched. Otherwise it replaces, through gp0.a, each of the first
 * entries.b keys in entries.c for which s8.m is false.
 */
package unnamed;

public class mt0 {
    public final boolean a;
    public final boolean b;
    public static final mt0 c = new mt0(false, false);
    public static final mt0 d = new mt0(true, true);

    public mt0(mt0 other) {
        this(other.a, other.b);
    }

    public mt0(boolean a, boolean b) {
        this.a = a;
        this.b = b;
    }

    public final void a(s8 entries) {
        if (!b) {
            for (int i = 0; i < entries.b; i += 1) {
                String key = entries.c[i];
                if (!s8.m(key)) {
                    entries.c[i] = gp0.a(key);
                }
            }
        }
    }
}
