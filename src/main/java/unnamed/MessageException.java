/*
 * Exception subtype constructed with a message string.
 */
package unnamed;

public class MessageException extends ExceptionBase {

	public MessageException(String message) {
	}
}
