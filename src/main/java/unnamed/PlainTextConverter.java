/*
 * Turns any value into a text/plain UTF-8 request body through String.valueOf, so null is sent as
 * the text null.
 */
package unnamed;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

public final class PlainTextConverter implements Converter {
    public static final PlainTextConverter INSTANCE = new PlainTextConverter();
    public static final MediaType PLAIN_TEXT_MEDIA_TYPE = MediaType.get("text/plain; charset=UTF-8");

    private PlainTextConverter() {
    }

    @Override
    public final Object convert(Object obj) {
        String valueOf = String.valueOf(obj);
        return RequestBody.create(PLAIN_TEXT_MEDIA_TYPE, valueOf);
    }
}
