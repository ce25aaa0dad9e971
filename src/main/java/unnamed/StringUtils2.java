package unnamed;

/**
 * Joins strings and numbers through a StringBuilder.
 */
public final class StringUtils2 {
    private StringUtils2() {
    }

    /**
     * The prefix followed by the number, for example "webfilter.category.5".
     */
    public static String concatIntAndString(int value, String prefix) {
        return prefix + value;
    }

    public static String concatFiveStrings(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e).toString();
    }

    public static String appendIntAndString(StringBuilder builder, String suffix, int value) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    public static StringBuilder newBuilderAppend(String a, String b) {
        return new StringBuilder(a).append(b);
    }
}
