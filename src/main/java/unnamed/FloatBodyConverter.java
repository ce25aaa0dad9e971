/*
 * Turns a response body into a Float by reading it in full as a string and parsing that string.
 */
package unnamed;

import okhttp3.ResponseBody;

public final class FloatBodyConverter implements el {
    public static final FloatBodyConverter INSTANCE = new FloatBodyConverter();

    @Override
    public final Object a(Object body) {
        try {
            ResponseBody rb = (ResponseBody) body;
            String s = rb.string();
            return Float.valueOf(s);
        } catch (Throwable th) {
            // Reading or parsing failures, such as NumberFormatException, are rethrown unwrapped
            // through the generic cast below.
            throw rethrowUnchecked(th);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
