/*
 * Validation error that carries a message and, optionally, a TypeDescriptor that is passed on to
 * the base exception.
 */
package unnamed;

public class ValidationException extends BaseValidationException
{
    public ValidationException(String message) {
        super(message);
    }

    public ValidationException(String message, TypeDescriptor unprocessed) {
        super(message, unprocessed);
    }
}
