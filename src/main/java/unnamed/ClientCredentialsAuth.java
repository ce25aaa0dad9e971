/*
 * Adds client_id, and client_secret when present, as request parameters; one shared instance is
 * created inside a holder class.
 */
package unnamed;

public class ClientCredentialsAuth implements CredentialsAuthenticator {
  public static class SingletonHolder {
    public static final ClientCredentialsAuth INSTANCE;
    
    static {
      ClientCredentialsAuth clientCredentialsAuth = new ClientCredentialsAuth();
      INSTANCE = clientCredentialsAuth;
    }

    private SingletonHolder() {}
  }
  
  @Override
  public final void addCredentials(RequestBuilder request, String clientId, String clientSecret) {
    request.addParam("client_id", clientId);
    // A null secret leaves client_secret out, so the request carries only client_id.
    if (clientSecret != null)
      request.addParam("client_secret", clientSecret); 
  }
}
