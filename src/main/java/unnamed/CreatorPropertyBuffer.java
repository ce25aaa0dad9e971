package unnamed;

import java.util.BitSet;

/**
 * Helper class used to collect creator parameter values
 * during deserialization.
 */
public class CreatorPropertyBuffer
{
	public final ProviderContext parser;
    public final DeserializationContext context;
    
    /*
	/**********************************************************************
	/* Configuration
	/**********************************************************************
	 */

    /**
     * Container for storing parameter values, indexed by parameter index.
     */
    public final Object[] values;

    /**
     * Non-null only with 32 or more parameters; otherwise assignedMask tracks assignments.
     */
    public final BitSet assignedBits;

    /**
     * Number of creator parameters not yet assigned.
     */
    public int remainingCount;

    /**
     * Associated id property, if any, to handle Object Id.
     */
    public final ObjectIdReader idProperty;

    /**
     * Property values buffered to be assigned later on.
     */
    public FieldBinding buffer;

    public FieldBinding.NamedFieldBinding lastBuffer;

    /**
     * Bitmask of assigned parameters, used when there are fewer than 32 of them.
     */
    public int assignedMask;

    public final FieldWriter creatorProperty;

    public Object idValue;

	@Deprecated
	public CreatorPropertyBuffer(ProviderContext parser, DeserializationContext ctxt, int paramCount,
			ObjectIdReader idReader) {
		this(parser, ctxt, paramCount, idReader, null);
	}

    public CreatorPropertyBuffer(ProviderContext parser, DeserializationContext ctxt, int paramCount,
    		ObjectIdReader idReader, FieldWriter creatorProperty) {
    	this.parser = parser;
    	this.context = ctxt;

    	remainingCount = paramCount;
    	idProperty = idReader;

    	values = new Object[paramCount];
    	// Java masks int shift counts to 5 bits, so 1 << 32 equals 1 and would collide with index
    	// 0.
    	if (paramCount < 32) { // fits into the int mask
    		assignedBits = null;
    	} else {
    		assignedBits = new BitSet();
    	}
		// A creator property with a negative index is treated as absent.
		if (creatorProperty == null || creatorProperty.getIndex() < 0) {
			this.creatorProperty = null;
		} else {
			this.creatorProperty = creatorProperty;
		}
    }
    
    /*
    /**********************************************************************
    /* Public API
    /**********************************************************************
     */

	public final Object resolveMissingParameter(ValueWriter property
    		) {
		// no value for the creator property while lastBuffer is set
		FieldWriter creatorProperty = this.creatorProperty;
    	// While buffered properties exist, the creator property itself gets null here.
    	if (creatorProperty != null
    			&& property.getIndex() == creatorProperty.getIndex()
    			&& lastBuffer != null) {
    		return null;
    	}
    	// values injected from outside the input
    	final Object injectableValue = property.getValue();
    	if (injectableValue != null) {
    		return context.resolveProperty(property.getValue(), property, null);
    	}
    	final TypeName prop = property.propertyDef;
		Boolean required = property.metadata.required;
		boolean fail = required != null && required.booleanValue();
		// Either a required flag or the feature leads to a property error report.
		if (fail) {
			context.reportPropertyError(property, "Missing required creator property '%s' (index %d)",
					prop.simpleName, property.getIndex());
		}
		if (context.isEnabled(DeserializationFeature.FAIL_ON_MISSING_CREATOR_PROPERTIES)) {
			context.reportPropertyError(property, 
					"Missing creator property '%s' (index %d); `DeserializationFeature.FAIL_ON_MISSING_CREATOR_PROPERTIES` enabled",
					prop.simpleName, property.getIndex());
		}

		try {
			// The null provider is tried first; the default value provider is used only if it
			// yields null.
			Object absentValue = property.nullProvider.getNullValue(context);
			if (absentValue != null) {
				return absentValue;
			}
			return property.getDefaultValueProvider().getNullValue(context);
			
		} catch (ReportableException e) {
			AnnotatedMember member = property.getAnnotated();
			if (member != null) {
				e.report(member.getDeclaringClass(), prop.simpleName);
			}
			throw e;
		}
    }
    
    /**
     * Method called to assign specified parameter, which has not yet been bound;
     * value may be null. Note that caller must use alternate means of ensuring
     * that no parameter is assigned more than once.
     * 
     * @param property Property being assigned value
     * @param value Value to pass to parameter
     * 
     * @return True if we are now done; false to keep going
     */
    public final boolean assignParameter(ValueWriter property,
            Object value)
    {
        final int ix = property.getIndex();
        values[ix] = value;

        // And then see if we are done or not
        if (assignedBits == null) {
        		// With mask 0b0101 and ix 1, the new mask is 0b0111, so the count drops. Assigning
        		// ix 1 again leaves the mask unchanged and the count untouched.
        		final int newMask = (assignedMask | (1 << ix));
        		
        		if (assignedMask != newMask) {
        			assignedMask = newMask;
        			if (--remainingCount <= 0) {
        				// But, object id pending, we are not quite done
        				if (idProperty != null) {
        					// All parameters are in, but with an object id the result counts as
        					// done only once idValue is set.
        					return idValue != null;
        				}
        				return true;
        			}
        		}
        } else {
        		if (!assignedBits.get(ix)) {
        			assignedBits.set(ix);
        			remainingCount--;
        		}
        }
        
        return false;
    }

    public final void bufferProperty(ValueWriter property, Object value)
    {
        // Each binding is prepended, so the chain runs from the most recently buffered back to the
        // first.
        buffer = new FieldBinding.UnfinishedBinding(buffer, value, property);
    }
    
    public final boolean assignIdValueIfMatch(String propName)
    {
        if (idProperty != null) {
    	    	
            // propName must be non-null, since equals is called on it.
            if (propName.equals(idProperty.property.simpleName)) {
                // The id is read from the parser's current position.
                idValue = idProperty.deserializer.deserialize(parser, context);
                return true;
            }
        }
        return false;
    }
}
