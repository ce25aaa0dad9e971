/*
 * Value function that rejects null: every transform call throws InvalidNullException, naming the
 * property in quotes, or <UNKNOWN> when it is null.
 */
package unnamed;

import java.io.Serializable;

public class NullValueHandler
	implements ValueFunction, Serializable
{
	public final TypeName property;
	
	public NullValueHandler(TypeName prop, AnnotatedMember2 ann) {
		property = prop;
	}

	@Override
	public final Object transform(final DeserializationContext context)
	{
		// sneakyThrow throws before it returns, so the outer throw never runs; it only tells the
		// compiler that transform ends here.
		throw sneakyThrow(new InvalidNullException(context, "Invalid `null` value encountered for property "+
			(this.property == null ? "<UNKNOWN>" : String.format("\"%s\"", this.property)),
			property
		));
	}

	// rethrows the exception without declaring it on transform
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
