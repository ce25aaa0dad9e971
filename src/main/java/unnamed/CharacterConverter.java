package unnamed;

import java.io.IOException;

import lombok.SneakyThrows;
import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Converts a response body to a Character; only a body of exactly one char is accepted.
 */
public final class CharacterConverter implements Converter<ResponseBody, Character> {
    public static final CharacterConverter INSTANCE = new CharacterConverter();

    @Override
    @SneakyThrows
    public final Character convert(ResponseBody value) {
        String body = value.string();
        if (body.length() != 1) {
            throw new IOException("Expected body of length 1 for Character conversion but was " + body.length());
        }
        return body.charAt(0);
    }

}
