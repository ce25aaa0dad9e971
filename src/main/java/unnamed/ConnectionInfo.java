/*
 * Mutable holder of connection strings; every field is public and starts null.
 */
package unnamed;

public final class ConnectionInfo {
   public String username;
   public String password;
   public String realm;
   public String domain;
   public String token;
   public String address;
   public String phone;
}
