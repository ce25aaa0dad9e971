/*
 * Unchecked exception built from a message, a cause or both; the message-only form sets the cause
 * explicitly to null.
 */
package unnamed;

public class ResponseException extends RuntimeException {
  
  public ResponseException(String message) {
    super(message, null);
  }
  public ResponseException(Exception e) {
    super(e);
  }

  public ResponseException(String message, Exception e) {
    super(message, e);
  }
}
