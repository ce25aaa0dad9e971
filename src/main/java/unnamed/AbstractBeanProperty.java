/*
 * Adapts a reflected property record to the ReflectedProperty interface. Delegate, getter and
 * setter lookups forward to the object returned by getReflected, cast to ReflectedProperty, and
 * invoke reads the value through get.
 */
package unnamed;

public abstract class AbstractBeanProperty extends AbstractRecord implements ReflectedProperty {


    public AbstractBeanProperty() {
        super();
    }

    @Override
    public CallableRef computeReflected() {
        // Reading the static field forces ReflectionBridge to initialize, and computeReflected
        // then returns this object itself.
        ReflectionBridge.factory.getClass();
        return this;
    }

    @Override
    public Object getDelegate(Object obj) {
        // getReflected must return a ReflectedProperty, or the cast throws ClassCastException.
        return ((ReflectedProperty) getReflected()).getDelegate(obj);
    }

    public PropertyGetter getPropertyGetter() {
        getGetter();
        return null;
    }

    public PropertySetter getPropertySetter() {
        getSetter();
        return null;
    }

    @Override
    public Object invoke(Object o) {
        // Calling the property as a one-argument function reads its value from o.
        return get(o);
    }


    @Override
    public Property1Getter getGetter() {
        ((ReflectedProperty) getReflected()).getGetter();
        return null;
    }

    @Override
    public MutableProperty1Setter getSetter() {
        ((ReflectedProperty) getReflected()).getSetter();
        return null;
    }


    public AbstractBeanProperty(Object obj) {
        super(obj);
    }

    public AbstractBeanProperty(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }


}
