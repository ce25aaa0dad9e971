/*
 * Holds three strings, each passed through StringUtils.nullToEmpty on construction.
 */
package unnamed;

public final class NormalizedTriple {
    public final String first, second, third;
    public NormalizedTriple(String a, String b, String c) {
        first = StringUtils.nullToEmpty(a); second = StringUtils.nullToEmpty(b);
        third = StringUtils.nullToEmpty(c);
    }
}
