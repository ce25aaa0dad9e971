/*
 * Mutable username and password holder; the one-argument constructor leaves password null.
 */
package unnamed;

public class UserCredentials {

    public String username;
    public String password;

    public UserCredentials(String username) {
        this(username, null);
    }

    public UserCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
