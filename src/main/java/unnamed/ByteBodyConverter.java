/*
 * Converts an OkHttp response body into a Byte by reading it as a string and parsing that text in
 * decimal; any failure is rethrown unchanged.
 */
package unnamed;

import okhttp3.ResponseBody;

public final class ByteBodyConverter implements BodyConverter {
    public static final ByteBodyConverter INSTANCE = new ByteBodyConverter();

    @Override
    public final Object convert(Object responseBody) {
        try {
            // Text such as "12" gives 12, while "200" or "abc" throws NumberFormatException, and
            // an IOException from string() passes through as well.
            return Byte.valueOf(((ResponseBody) responseBody).string());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
