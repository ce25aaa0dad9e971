/*
 * Runs an OAuth 2.0 authorization-code sign-in with LinkedIn inside a WebView and returns the
 * user's email, name and photo URI to the caller. onCreate loads an authorization URL that carries
 * a random state. AuthWebClient catches navigation to the redirect URI, handleAuthResponse checks
 * the state and error, and TokenTask trades the code for an access token in the background.
 * handleResult then starts EmailTask and ProfileTask with that token; every task reports through
 * onApiResult back into handleResult, which fills resultIntent and counts completions. When all
 * three request types have reported, the activity finishes with RESULT_OK, and any error finishes
 * it with RESULT_CANCELED.
 */
package f0.android.auth;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import f0.android.AbstractApplication;
import f0.android.AndroidEnv;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.github.scribejava.apis.LinkedInApi20;
import com.github.scribejava.core.model.OAuthRequest;
import com.github.scribejava.core.model.ParameterList;
import com.github.scribejava.core.model.Response;
import com.github.scribejava.core.model.Verb;
import com.github.scribejava.core.oauth.OAuth20Service;
import com.github.scribejava.core.utils.Preconditions;

import unnamed.ApiKeyConfig;
import unnamed.BaseAsyncTask;
import unnamed.StringResources;

public class LinkedInOAuth20Activity extends AppCompatActivity {
    /**
     * Fetches the member's email handles with the access token and reports the primary address
     * under EMAIL_KEY.
     */
    public class EmailTask extends ApiTask {
        public EmailTask(String token) {
            super("https://api.linkedin.com/v2/clientAwareMemberHandles?q=members&projection=(elements*(primary,type,handle~))", token);
        }

        @Override
        public final void onResponse(JSONObject response) {
            JSONObject json = new JSONObject();

            // When the background request failed, response is null and error already holds its
            // text. Parsing is then skipped, and an empty object goes to handleResult, which
            // finishes with that error.
            if (error == null) {
                try {
                    JSONArray array = response.getJSONArray("elements");
                    String email = "";

                    // Keeps the emailAddress of the element flagged primary. With several primary
                    // elements the last one wins, and with none the email stays empty. An element
                    // missing "primary" or the nested handle throws JSONException, which is
                    // recorded in error.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject element = array.getJSONObject(i);

                        if (element.getBoolean("primary")) {
                            email = element.getJSONObject("handle~").getString("emailAddress");
                        }
                    }
                    json.put(LinkedInOAuth20Activity.EMAIL_KEY, email);
                } catch (JSONException e) {
                    error = e.toString();
                }
            }
            onApiResult(LinkedInOAuth20Activity.this, error, RequestType.GET_USER_EMAIL, json);
        }

        @Override
        public final void onPostExecute(Object o) {
            onResponse((JSONObject)o);
        }
    }

    /**
     * Fetches the localized first and last name plus the profile picture streams, and reports a
     * display name and a photo URI.
     */
    public class ProfileTask extends ApiTask {
        public ProfileTask(String token) {
            super("https://api.linkedin.com/v2/me?projection=(localizedFirstName,localizedLastName,profilePicture(displayImage~:playableStreams))", token);
        }

        @Override
        public final void onResponse(JSONObject response) {
            JSONObject json = new JSONObject();

            if(error == null) {
                try {
                    // PHOTO_URI_KEY is set to an empty string first, so handleResult's getString
                    // finds the key even when the profile has no picture.
                    json.put(PHOTO_URI_KEY, "");
                    String firstName = response.optString("localizedFirstName");
                    String lastName = response.optString("localizedLastName");
                    // optString returns an empty string for a missing name. Two missing names give
                    // a single space, and "Jane" with "Doe" gives "Jane Doe".
                    json.put(USERNAME_KEY, firstName + " " + lastName);
                    JSONObject profilePicture = response.optJSONObject("profilePicture");
                    if (profilePicture != null) {
                        // Takes the first identifier of the third display-image element (index 2).
                        // Fewer than three elements, or no identifiers, throws JSONException,
                        // which turns the whole profile result into an error.
                        json.put(PHOTO_URI_KEY, profilePicture.getJSONObject("displayImage~").getJSONArray("elements").getJSONObject(2).getJSONArray("identifiers").getJSONObject(0).getString("identifier"));
                    }
                } catch (JSONException e) {
                    error = e.toString();
                }
            }
            onApiResult(LinkedInOAuth20Activity.this, error, RequestType.GET_USER_PROFILE, json);
        }

        @Override
        public final void onPostExecute(Object o) {
            onResponse((JSONObject)o);
        }
    }

    /**
     * Counts results that handleResult processed without error, across all request types. Reaching
     * RequestType.values().length (3) finishes the activity with success.
     */
    private int completedCount = 0;

    /**
     * These static bridges give the inner task and client classes access to the activity's private
     * handlers and its service through an explicit instance.
     */
    public static void onApiResult(LinkedInOAuth20Activity self, String error, RequestType requestType, JSONObject data) {
        self.handleResult(error, requestType, data);
    }

    public static void handleRedirect(LinkedInOAuth20Activity self, Uri data) {
        self.handleAuthResponse(data);
    }

    public static OAuth20Service getAuthRequest(LinkedInOAuth20Activity self) {
        return self.authRequest;
    }

    /**
     * Base class for the authenticated GET calls. doInBackground runs the request and parses the
     * body, and onPostExecute passes the parsed object, or null, to the subclass's onResponse.
     */
    public abstract class ApiTask extends BaseAsyncTask {
        public final String url;
        public final String accessToken;
        /**
         * Set when the background call fails or when onResponse cannot parse the data. Subclasses
         * pass it to onApiResult, where any non-null value ends the activity.
         */
        public String error;

        public ApiTask(String url, String accessToken) {
            this.url = url;
            this.accessToken = accessToken;
        }

        public abstract void onResponse(JSONObject response);

        /**
         * Executes the request on the activity's shared OAuth20Service, and try-with-resources
         * closes the response after its body is parsed. IO, interruption, execution and JSON
         * failures all become error text with a null result, so onResponse must check error before
         * it reads response.
         */
        @Override
        public final Object doInBackground(Object[] params) {
            try {
                OAuthRequest httpRequest = buildRequest(this.url, this.accessToken);

                try (Response response = getAuthRequest(LinkedInOAuth20Activity.this).execute(httpRequest)) {
                    return new JSONObject(response.getBody());
                }

            } catch (IOException | InterruptedException | ExecutionException | JSONException e) {
                error = e.toString();
                return null;
            }
        }

        @Override
        public void onPostExecute(Object o) {
            onResponse((JSONObject)o);
        }

        /**
         * Builds a GET request with a bearer Authorization header. A token "abc" gives the header
         * value "Bearer abc".
         */
        public final OAuthRequest buildRequest(String url, String token) {
            OAuthRequest httpRequest = new OAuthRequest(Verb.GET, url);
            String headerValue = "Bearer " + token;
            httpRequest.addHeader("Authorization", headerValue);
            return httpRequest;
        }
    }

    /**
     * Exchanges the authorization code taken from the redirect for an access token, off the main
     * thread.
     */
    public class TokenTask extends BaseAsyncTask {
        public final String authCode;
        public String error;

        public TokenTask(String authCode) {
            this.authCode = authCode;
        }

        @Override
        public final Object doInBackground(Object[] params) {
            try {
                // Asks the service to trade the code for a token object and keeps only its
                // access-token string.
                return getAuthRequest(LinkedInOAuth20Activity.this).getAccessToken(authCode).getAccessToken();
            } catch (IOException | InterruptedException | ExecutionException e) {
                error = e.toString();
                return null;
            }
        }

        /**
         * Wraps the token under ACCESS_TOKEN_KEY so handleResult can read it. A failure recorded
         * in doInBackground is passed on as error along with an empty object.
         */
        @Override
        public final void onPostExecute(Object o) {
            String token = (String)o;
            JSONObject json = new JSONObject();

            if (error == null) {
                try {
                    json.put(ACCESS_TOKEN_KEY, token);
                } catch (JSONException e) {
                    error = e.toString();
                }
            }
            onApiResult(LinkedInOAuth20Activity.this, error, RequestType.GET_ACCESS_TOKEN, json);
        }
    }

    /**
     * Intercepts WebView navigation so that the redirect carrying the authorization result is
     * handled in the app instead of being loaded.
     */
    public class AuthWebClient extends WebViewClient {
        private AuthWebClient() { }

        /**
         * Older WebView versions call this String overload; the WebResourceRequest overload below
         * serves API 24 and later. Both apply the same redirect check.
         */
        @Override
        @SuppressWarnings("deprecation")
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            if (isRedirectUri(uri)) {
                handleRedirect(LinkedInOAuth20Activity.this, uri);
                // Returning true stops the WebView from loading the redirect. Every other URL
                // returns false and loads normally, which is how the sign-in pages themselves
                // display.
                return true;
            }
            return false;
        }

        @Override
        @TargetApi(24)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            if (isRedirectUri(uri)) {
                handleRedirect(LinkedInOAuth20Activity.this, uri);
                return true;
            }
            return false;
        }

        public static boolean isRedirectUri(Uri uri) {
            String scheme = uri.getScheme();
            String authority = uri.getAuthority();
            String path = uri.getPath();
            String redirect = scheme + "://" + authority + path;
            return redirect.equals(REDIRECT_URI);
        }
    }

    private static final String ACCESS_TOKEN_KEY = "accessToken";
    private static final String SCOPE = "r_liteprofile r_emailaddress";
    private static final String REDIRECT_URI = "https://app.example/oauth_redirect";
    private static final String STATE_MISMATCH_MESSAGE = "Returned state from authorization server does not match generated state from request";
    private static final String ACCESS_DENIED_MESSAGE = "User did not authorize AppClient.";
    /**
     * The client ID and secret are read from string resources when this class initializes, which
     * first requires AndroidEnv to initialize.
     */
    private static final String CLIENT_ID = AndroidEnv.resources.getString(StringResources.linkedin_client_id);
    private static final String CLIENT_SECRET = AndroidEnv.resources.getString(StringResources.linkedin_client_secret);
    public static final String EMAIL_KEY = "email";
    public static final String USERNAME_KEY = "username";
    public static final String PHOTO_URI_KEY = "photoUri";
    public static final int REQUEST_LINKEDIN_PROFILE = 8251;
    private final OAuth20Service authRequest;
    /**
     * State sent with the authorization request in onCreate. The redirect must return exactly this
     * value.
     */
    private String expectedState;
    /**
     * Collects the email, name and photo extras from the separate task results, and becomes the
     * result data once all have arrived.
     */
    private Intent resultIntent = new Intent();

    /**
     * Builds the OAuth service before onCreate runs. An empty client secret or scope throws
     * IllegalArgumentException, which stops the activity from being created. The service uses the
     * "code" response type, the fixed redirect URI and the two scopes.
     */
    public LinkedInOAuth20Activity() {
        ApiKeyConfig apiKeyConfig = new ApiKeyConfig(CLIENT_ID);
        String clientSecret = CLIENT_SECRET;
        String invalidParameterMessage = "Received an invalid parameter";
        if (!Preconditions.hasText(clientSecret)) {
            throw new IllegalArgumentException(Preconditions.hasText("Invalid Api secret") ? "Invalid Api secret" : invalidParameterMessage);
        }
        apiKeyConfig.apiSecret = clientSecret;
        if (!Preconditions.hasText(SCOPE)) {
            throw new IllegalArgumentException(Preconditions.hasText("Invalid OAuth scope") ? "Invalid OAuth scope" : invalidParameterMessage);
        }
        LinkedInApi20 api = LinkedInApi20.instance();
        authRequest = new OAuth20Service(api, apiKeyConfig.apiKey, apiKeyConfig.apiSecret, REDIRECT_URI, SCOPE, "code", null, null, null, null);
    }

    /**
     * One value for each result handleResult must receive; the number of values sets how many
     * completions count as success.
     */
    public enum RequestType {
        GET_ACCESS_TOKEN,
        GET_USER_PROFILE,
        GET_USER_EMAIL,
    }

    /**
     * The state is checked before the error parameter. A redirect whose state is missing or
     * differs from expectedState is therefore rejected as a mismatch even when it carries an
     * error. With matching state, any error parameter means the user declined.
     */
    private void handleAuthResponse(Uri uri) {
        String state = uri.getQueryParameter("state");

        if (expectedState != null && expectedState.equals(state)) {
            String error = uri.getQueryParameter("error");

            if (error == null) {
                requestAccessToken(uri);
            } else {
                finishWithError(ACCESS_DENIED_MESSAGE);
            }
        } else {
            finishWithError(STATE_MISMATCH_MESSAGE);
        }
    }

    private void requestAccessToken(Uri uri) {
        String code = uri.getQueryParameter("code");
        // The code query parameter is passed on as is. TokenTask runs through
        // AbstractApplication.run and reports back through onApiResult.
        AbstractApplication.run(new TokenTask(code), new Void[0]);
    }

    /**
     * Synchronized so that updates to completedCount and resultIntent from separate task results
     * happen one at a time. For example, the token result starts the email and profile tasks and
     * sets the count to 1. The email and profile results add their extras and raise the count to 2
     * and then 3, in either order, and the third completion finishes with success. A non-null
     * error or a missing key cancels the activity and is not counted.
     */
    private synchronized void handleResult(String error, RequestType requestType, JSONObject json) {

        if (error != null) {
            finishWithError(error);
        } else {
            try {
                String email;
                String token;

                switch (requestType) {
                    case GET_ACCESS_TOKEN:
                        token = json.getString(ACCESS_TOKEN_KEY);
                        AbstractApplication.run(new EmailTask(token), new Void[0]);
                        AbstractApplication.run(new ProfileTask(token), new Void[0]);
                        break;
                    case GET_USER_EMAIL:
                        email = json.getString(EMAIL_KEY);
                        resultIntent.putExtra(EMAIL_KEY, email);
                        break;
                    case GET_USER_PROFILE:
                        String name = json.getString(USERNAME_KEY);
                        String photoUri = json.getString(PHOTO_URI_KEY);
                        resultIntent.putExtra(USERNAME_KEY, name);
                        resultIntent.putExtra(PHOTO_URI_KEY, photoUri);
                        break;
                }
            } catch (JSONException e) {
                finishWithError(e.toString());
                return;
            }

            ++completedCount;
            if (completedCount == RequestType.values().length) {
                finishWithSuccess();
            }
        }
    }

    /**
     * Sets RESULT_CANCELED without a data intent and closes the activity.
     */
    private void finishWithError(String error) {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Returns resultIntent carrying the email, username and photoUri extras gathered by
     * handleResult.
     */
    private void finishWithSuccess() {
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Generates the state, assembles the authorization URL and loads it in a WebView whose client
     * watches for the redirect.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Sign In with LinkedIn");

        // nextInt(999999) returns 0 to 999998, so the state is "secret" followed by up to six
        // digits; 4217 gives "secret4217". It is stored in expectedState before the page loads, so
        // the redirect can be checked against it.
        String state = "secret" + new SecureRandom().nextInt(999999);
        expectedState = state;

        // Assemble the authorization URL from the request's settings and the state
        OAuth20Service request = authRequest;
        // The parameters mirror the service's settings: response_type and client_id always,
        // redirect_uri and scope only when the service has them, then the state.
        ParameterList parameters = new ParameterList((Map) null);
        parameters.add("response_type", request.getResponseType());
        parameters.add("client_id", request.getApiKey());
        if (request.getCallback() != null) {
            parameters.add("redirect_uri", request.getCallback());
        }
        if (request.getDefaultScope() != null) {
            parameters.add("scope", request.getDefaultScope());
        }
        if (state != null) {
            parameters.add("state", state);
        }
        // appendTo adds the parameters to the authorization endpoint as a query string.
        String authorizationUrl = parameters.appendTo("https://www.linkedin.com/oauth/v2/authorization");

        WebView webView = new WebView(this);
        // The client is installed before loadUrl, so the very first navigation is already checked
        // against the redirect URI.
        webView.setWebViewClient(new AuthWebClient());
        setContentView(webView);

        webView.loadUrl(authorizationUrl);
    }
}
