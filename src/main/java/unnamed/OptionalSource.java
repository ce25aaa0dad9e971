/*
 * Abstract source of a property name, present when resolve returns non-null, plus a label.
 */
package unnamed;

import com.fasterxml.jackson.databind.PropertyName;

public abstract class OptionalSource {

	public boolean hasValue() {

		return (resolve() != null);
	}

	public abstract PropertyName resolve();

	public abstract String getLabel();
}
