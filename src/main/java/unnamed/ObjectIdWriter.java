package unnamed;

/**
 * Holds an object id value and whether it has been written yet, and writes it
 * either natively or through the id property's serializer.
 */
public final class ObjectIdWriter
{
    public final SerializerHolder serializer;

    public Object idValue;

    public boolean idWritten = false;

    public ObjectIdWriter(SerializerHolder ser)
    {
        serializer = ser;
    }

    /**
     * Writes the id as a native string if the generator supports it, otherwise
     * through the id property when it has type info.
     */
    public final void writeAsField(JsonGenerator gen,
    		SerializerProvider provider, PropertyWriter idProp)
     {
        // Marked written before writing, so it stays set even if writing throws or, lacking type
        // info, nothing is written.
        idWritten = true;
        if (gen.canWriteObjectId()) {
    		Object id = idValue;
    		gen.writeString((id == null) ? null : String.valueOf(id));
    	} else {
    		if (idProp.typeInfo != null) {
    			gen.writeTypePrefix(idProp.typeInfo);
    			idProp.valueSerializer.serialize(idValue, gen, provider);
    		}

    	}
    }

    /**
     * Writes the id in place of the object if it is already known; returns
     * whether anything was written.
     */
    public final boolean tryWriteAsId(JsonGenerator gen,
    		SerializerProvider provider, PropertyWriter idProp)
    	         {
    	try {
    	// A reference is written only with a known id that was already written or that the
    	// property always writes as an id.
    	if (idValue != null && (idWritten || idProp.alwaysAsId)) {
    		if (gen.canWriteObjectId()) {
    			gen.writeString(String.valueOf(idValue));
    		
    		} else {
    			idProp.valueSerializer.serialize(idValue, gen, provider);
    		}
    		return true;
    		
    	}
    	} catch( Throwable t ){
    		// Any throwable passes through unwrapped.
    		throw rethrow(t);
    	}
    	return false;
    }

    // rethrows any throwable, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so checked throwables pass without a declaration.
        throw (T) thrown;
    }
}
