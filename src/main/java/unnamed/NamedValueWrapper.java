/*
 * ValueBase wrapper that holds a mutable name and value, a fixed TypeDescriptor and an optional
 * delegate. The copying constructors take the name, value and delegate from the given ValueBase.
 * The settings come from a descriptor the caller passes, from a RangeWrapper source's start and
 * end, or otherwise EMPTY.
 */
package unnamed;

public class NamedValueWrapper extends ValueBase
{
	public String name;

	public Object value;

	public final TypeDescriptor settings;

	public final ValueBase delegate;

	
	public NamedValueWrapper()
	{
		// Blank instance: no delegate, EMPTY settings, and null name and value.
		super( 0, -1 );
		delegate = null;
		settings = TypeDescriptor.EMPTY;
	}
	
	public NamedValueWrapper( final NamedValueWrapper value, int index, int column )
	{
		super( index, column );
		// Here the source wrapper itself becomes the delegate and lends its settings. The other
		// copying constructors take the source's own delegate instead.
		this.delegate = value;
		settings = value.settings;
	}
	
	public NamedValueWrapper( final ValueBase value, ValueSettings holder )
	{
		super(value);
		delegate = value.getDelegate();
		name = value.getName();
		this.value = value.getValue();

		// ranges carry their bounds into the descriptor
		if (value instanceof RangeWrapper) {
			final RangeWrapper v = (RangeWrapper) value;
			settings = new TypeDescriptor(holder, -1L, v.start, v.end);
		} else {
			settings = TypeDescriptor.EMPTY;
		}
	}

	@Deprecated
	public NamedValueWrapper( final ValueBase value, Object v)
	{
		// An argument that is not a ValueSettings is wrapped in new ValueSettings(false, v) before
		// delegating.
		this(value, v instanceof ValueSettings ? (ValueSettings) v : new ValueSettings(false, v));
	}

	public NamedValueWrapper( final ValueBase value, TypeDescriptor descriptor)
	{
		super(value);
		delegate = value.getDelegate();
		name = value.getName();
		this.value = value.getValue();
		settings = descriptor;
	}
	
	@Override
	public final String getName()
	{
		return name;
	}

	@Override
	public final Object getValue()
	{
		return value;
	}
	
	@Override
	public final ValueBase getDelegate()
	{
		return delegate;
	}
	
	@Override
	public final void setValue(Object v)
	{
		value = v;
	}
}
