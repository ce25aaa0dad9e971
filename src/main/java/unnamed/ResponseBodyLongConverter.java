package unnamed;

import okhttp3.ResponseBody;

// Converts the text of an OkHttp response body to a Long
public final class ResponseBodyLongConverter implements BodyConverter {

    /**
     * Shared stateless instance; the converter keeps no fields.
     */
    public static final ResponseBodyLongConverter INSTANCE = new ResponseBodyLongConverter();

    @Override
    public final Object convert(Object obj) {
        try {
            // Non-numeric or empty text raises NumberFormatException, which is rethrown unchanged.
            return Long.valueOf(((ResponseBody) obj).string());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable propagates without being
        // wrapped.
        throw (T) thrown;
    }
}
