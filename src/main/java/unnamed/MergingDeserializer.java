/*
 * Property writer that merges incoming data into the value a bean already holds. It reads that
 * value through keyAccessor and lets the wrapped delegate fill it in place, or create a new one
 * when it is null. It writes back only a result that is a different object.
 */
package unnamed;

public class MergingDeserializer extends ValueWriter.DelegatingWriter {

  public final AnnotatedMember keyAccessor;

  public MergingDeserializer(ValueWriter base, AnnotatedMember property) {
    super(base);
    keyAccessor = property;
  }

  public MergingDeserializer(MergingDeserializer base, ValueWriter src) {
    super(src);
    keyAccessor = base.keyAccessor;    
  }
      
  @Override
  public final ValueWriter withDelegate(ValueWriter unwrapper) {
    // Rewrapping with a new delegate keeps the same keyAccessor.
    return new MergingDeserializer(unwrapper, keyAccessor);
  }

  @Override
  public final void deserializeAndSet(ProviderContext p, 
                      DeserializationContext ctxt,
                      Object bean)
  {
    Object key = keyAccessor.getValue(bean);
    ValueWriter deser = delegate;
    
    Object newValue;
    if (key == null) {
        newValue = deser.deserialize(p, ctxt);
    } else {
      newValue = deser.deserializeInto(p, ctxt, key);
    }
    // If deserializeInto returned the existing object itself, no set is needed; for example, a
    // list filled in place is left as it is.
    if (newValue != key) {
      deser.set(bean, newValue);
    }
  }
  
  @Override
  public final Object deserializeSetAndReturn(ProviderContext p, 
                        DeserializationContext ctxt,
                        Object bean) {
    Object key = keyAccessor.getValue(bean);
    ValueWriter deser = delegate;
    
    Object newValue;
    if (key == null) {
      newValue = deser.deserialize(p, ctxt);
    } else {
      newValue = deser.deserializeInto(p, ctxt, key);
    }
    // Here a null result is also skipped, and the bean itself is returned unchanged.
    if (newValue != key && null != newValue) {
      return deser.setAndReturn(bean, newValue);
    }
    return bean;
  }
  
  /**
   * Null values are dropped, so the bean keeps its current property value.
   */
  @Override
  public final void set(Object bean, Object any) {
    if (null != any) {
      delegate.set(bean, any);
    }
  }
  
  @Override
  public final Object setAndReturn(Object bean, Object intoValue) {
    return (null != intoValue) ? delegate.setAndReturn(bean, intoValue) : bean;
  }
}
