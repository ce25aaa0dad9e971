/*
 * Base for processing exceptions that subclasses must be able to report for a context and source;
 * constructors forward to the superclass, passing null for an absent type or cause.
 */
package unnamed;

public abstract class ReportableException extends BaseProcessingException {

	public ReportableException(String message, TypeDescriptor type, Throwable cause) {
		super(message, type, cause);
	}

	public ReportableException(String message) {
		super(message);
	}

	public abstract void report(Object context, String source);

	public ReportableException(String message, TypeDescriptor type) {
		this(message, type, null);
	}

	public ReportableException(String message, Throwable cause) {
		this(message, null, cause);
	}
}
