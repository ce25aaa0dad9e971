/*
 * Exchanges an OAuth 2.0 authorization code for an access token at LinkedIn's token endpoint.
 * requestAccessToken builds a POST request and adds client authentication with the inherited key
 * and secret, then the code, the optional redirect URI and scope, and the authorization_code grant
 * type. It executes the request and parses the token from the response. When a debug stream is set
 * it logs the request parameters, the target URL, and the response status and body.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class LinkedInTokenExchange extends AbstractHttpExecutor {

    public final String scope;
    public final String clientSecret;
    public final OAuthApi clientFactory;

    public LinkedInTokenExchange(OAuthApi clientFactory, String clientId, String baseUrl, String redirectUri, String scope, String clientSecret, OutputStream debugStream, String endpoint, ClientConfig preset, RequestClient clientProvider) {
        super(clientId, baseUrl, redirectUri, debugStream, endpoint, preset, clientProvider);
        this.clientSecret = clientSecret;
        this.clientFactory = clientFactory;
        this.scope = scope;
    }

    public final AccessToken requestAccessToken(String code) throws IOException {
        NamedValue namedValue = new NamedValue(code);
        OAuthApi api = this.clientFactory;
        HttpVerb verb = HttpVerb.POST;
        OAuthRequest request = new OAuthRequest(verb, "https://www.linkedin.com/oauth/v2/accessToken");
        // The API's client authentication scheme decides how the inherited apiKey and apiSecret
        // are attached to the request.
        api.getClientAuthentication().addClientAuthentication(request, this.apiKey, this.apiSecret);
        request.addParameter("code", namedValue.value);
        String callback = this.callback;
        // redirect_uri and scope are added only when non-null.
        if (callback != null) {
            request.addParameter("redirect_uri", callback);
        }
        String scope = this.scope;
        if (scope != null) {
            request.addParameter("scope", scope);
        }
        // grant_type is always authorization_code, the only grant this method performs.
        request.addParameter("grant_type", "authorization_code");
        OutputStream debugStream = this.debugStream;
        ParameterList queryParams = request.queryParams;
        String url = request.url;
        if (debugStream != null) {
            Object[] args = new Object[2];
            args[0] = request.bodyParams.asFormUrlEncoded();
            ParameterList allQueryParams;
            try {
                allQueryParams = new ParameterList();
                // Merges the query string already in the URL with the request's query parameters
                // for logging only; a malformed URL aborts with OAuthRequestException before
                // anything is sent.
                allQueryParams.addQueryString(new URL(url).getQuery());
                allQueryParams.params.addAll(queryParams.params);
            } catch (MalformedURLException e) {
                throw new OAuthRequestException("Malformed URL", e);
            }
            args[1] = allQueryParams.asFormUrlEncoded();
            log("created access token request with body params [%s], query string params [%s]", args);
        }
        if (debugStream != null) {
            // Logs the URL with the request's query parameters appended by appendTo.
            log("send request for access token synchronously to %s", queryParams.appendTo(url));
        }
        HttpResponse response = execute(request);
        boolean debug = debugStream != null;
        AccessToken tokenResponse;
        // If logging or parsing throws, the response is closed, any close failure is attached as
        // suppressed, and the original is rethrown; Java's precise rethrow lets this compile
        // without declaring Throwable.
        try {
            if (debug) {
                log("response status code: %s", response.code);
                log("response body: %s", response.getBody());
            }
            tokenResponse = TokenResponseParser.Holder.INSTANCE.parse(response);
        } catch (Throwable e) {
            try {
                response.close();
            } catch (Throwable closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
        // On success the response is closed only after parsing, so the parser must read the body
        // before it returns.
        response.close();
        return tokenResponse;
    }
}
