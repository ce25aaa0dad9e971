/*
 * Converts an OkHttp ResponseBody to its full text through one shared, stateless instance.
 * string() reads the whole body and closes it.
 */
package unnamed;

import okhttp3.ResponseBody;

public final class ResponseBodyToString implements TypeAdapter {
    public static final ResponseBodyToString INSTANCE = new ResponseBodyToString();

    @Override
    public final Object convert(Object value) {
        try {
            return ((ResponseBody) value).string();
        } catch (Throwable thrown) {
            // string() declares IOException; pass it on unchecked
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to T is erased at run time, so the original throwable, including a checked
     * IOException, is thrown unchanged. The return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
