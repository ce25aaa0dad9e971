/*
 * Pairs an OkHttp response with its parsed body; the two factories check the response status
 * before building one.
 */
package unnamed;

import java.util.Objects;

import javax.annotation.Nullable;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class HttpResult<T> {
    public final Object parsedBody;
    public final Response rawResponse;

    private HttpResult(Response response, @Nullable T object, @Nullable ResponseBody responseBody) {
        this.rawResponse = response;
        this.parsedBody = object;
    }

    public static HttpResult success(Object object, Response response) {
        // Rejects any response outside the 200 to 299 range, since a success result must carry
        // one.
        if (!response.isSuccessful()) {
            throw new IllegalArgumentException("rawResponse must be successful response");
        }
        return new HttpResult<>(response, object, null);
    }

    public static HttpResult error(ResponseBody responseBody, Response response) {
        // The null check on the body runs before the status check, so a null body fails with a
        // NullPointerException even for a successful response.
        Objects.requireNonNull(responseBody, "body == null");
        if (response.isSuccessful()) {
            throw new IllegalArgumentException("rawResponse should not be successful response");
        }
        return new HttpResult<>(response, null, responseBody);
    }

    @Override
    public final String toString() {
        return this.rawResponse.toString();
    }
}
