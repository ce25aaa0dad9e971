/*
 * Retrofit converter that reads a response body's whole text and parses it as a Double, rethrowing
 * any read failure unchecked through sneakyThrow.
 */
package unnamed;

import okhttp3.ResponseBody;
import retrofit2.Converter;

import java.io.IOException;

public final class DoubleParser implements Converter {
    public static final DoubleParser INSTANCE = new DoubleParser();

    @Override
    public final Object convert(Object body) {
        try {
            // Double.valueOf trims surrounding whitespace, so "3.5\n" gives 3.5, but empty or
            // non-numeric text throws NumberFormatException.
            return Double.valueOf(((ResponseBody) body).string());
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
