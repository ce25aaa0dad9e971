/*
 * Retrofit converter that reads the whole response body as a string and parses it with
 * Boolean.valueOf, so "true" in any letter case gives true and any other text, including an empty
 * body, gives false.
 */
package unnamed;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public final class BodyBooleanParser implements Converter {
    public static final BodyBooleanParser INSTANCE = new BodyBooleanParser();

    @Override
    public final Object convert(Object value) {
        try {
            return Boolean.valueOf(((ResponseBody) value).string());
        } catch (Throwable e) {
            // sneakyThrow always throws, so this throw is never reached; it only tells the
            // compiler that convert ends here.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
