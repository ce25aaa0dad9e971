/*
 * Callback with a single report method that takes a request builder and two strings.
 */
package unnamed;

public interface CredentialsAuthenticator {
    void report(RequestBuilder requestBuilder, String first, String second);
}
