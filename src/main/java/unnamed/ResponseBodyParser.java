/*
 * A Retrofit converter that reads the whole response body as text and parses it as a Short,
 * throwing NumberFormatException for non-numeric text.
 */
package unnamed;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public final class ResponseBodyParser implements Converter {
    public static final ResponseBodyParser INSTANCE = new ResponseBodyParser();

    @Override
    public final Object convert(Object obj) throws IOException {
        return Short.valueOf(((ResponseBody) obj).string());
    }
}
