/*
 * Reads a bean from a JSON array whose elements map by position onto props, instead of from a JSON
 * object. It wraps another BeanDeserializerBase. Each with* method reconfigures that delegate and
 * wraps the result again with the same props, and getSchema forwards to the delegate. deserialize
 * either creates the bean with the default instantiator or hands off to the non-default creator
 * path. It then walks the array elements and sets each one through the ValueWriter at the same
 * index. deserializeUsingPropertyBased buffers values until the creator can build the bean, then
 * sets the remaining elements directly on it.
 */
package unnamed;

import java.util.Set;

public class BeanAsArrayDeserializer extends BeanDeserializerBase {

    /**
     * Wrapped deserializer. Configuration changes are applied to it, and the result is wrapped
     * again with the same positional props.
     */
    public final BeanDeserializerBase delegate;
    /**
     * Writers by array position: element i goes to props[i]. A null entry means the element at
     * that position is skipped.
     */
    public final ValueWriter[] props;

    public BeanAsArrayDeserializer(BeanDeserializerBase src, ValueWriter[] props)
    {
        super(src);
        delegate = src;
        this.props = props;
    }

    /**
     * Each with* variant reconfigures the delegate rather than this wrapper, so the result stays
     * array-based. The new instance shares the same props array.
     */
    @Override
    public final BeanDeserializerBase withObjectIdReader(ObjectIdReader oir) {
        return new BeanAsArrayDeserializer(delegate.withObjectIdReader(oir), props);
    }

    @Override
    public final BeanDeserializerBase withIgnorableProperties(Set<String> ignorableProps,
                                                        Set<String> includableProps) {
        return new BeanAsArrayDeserializer(delegate.withIgnorableProperties(ignorableProps, includableProps), props);
    }

    @Override
    public final BeanDeserializerBase withIgnoreAllUnknown() {
        return new BeanAsArrayDeserializer(delegate.withIgnoreAllUnknown(), props);
    }

    @Override
    public final BeanDeserializerBase withNameTransformer(NameTransformer xf) {
        return new BeanAsArrayDeserializer(delegate.withNameTransformer(xf), props);
    }

    /**
     * Reports the mismatch through the context. The message names the bean type and the token
     * found where an array start was expected.
     */
    public final void reportNonArrayToken(ProviderContext p,
                                          DeserializationContext ctxt) {
        ctxt.reportWrongTokenException(getValueType(ctxt), p.currentToken(), p,
                "Cannot deserialize a POJO (of type %s) from non-Array representation (token: %s): type/property designed to be serialized as JSON Array",
                ClassUtil.nameOf(beanMember), p.currentToken());
    }

    @Override
    public final Object deserialize(ProviderContext p, DeserializationContext ctxt)
    {
        // The parser must be at START_ARRAY. Any other token is reported before a bean is created.
        if (!p.isExpectingArrayStart()) {
            reportNonArrayToken(p, ctxt);
        }

        // The non-vanilla path adds creator delegation, object id handling and view filtering. The
        // vanilla path below does none of these.
        if (!vanillaProcessing) {
            if (nonStandardCreation) {
                return deserializeWithNonDefaultCreator(p, ctxt);
            }
            Object bean = _valueInstantiator.createUsingDefault(ctxt);
            p.setCurrentValue(bean);
            // Object id handling runs on the new bean before any element is read.
            if (objectIdReader != null) {
                handleObjectId(ctxt, bean);
            }

            Class<?> activeView;
            // activeView stays null unless hasActiveView is set. A null view turns off the
            // visibility check in the loop.
            if (hasActiveView) {
                activeView = ctxt.activeView;
            } else {
                activeView = null;
            }

            ValueWriter[] props = this.props;
            int i = 0;
            // i counts array elements, and each pass reads one token until END_ARRAY. Example:
            // with 3 props and input [a,b,c,d], the fourth element reaches i == len.
            for (final int len = props.length; p.nextToken() != JsonToken.END_ARRAY; ++i) {
                if (i == len) {
                    // Unlike the vanilla path, this branch does not check
                    // FAIL_ON_UNKNOWN_PROPERTIES. Only ignoreAllUnknown suppresses the report.
                    if (!ignoreAllUnknown) {
                        ctxt.reportInputMismatch(this, JsonToken.END_ARRAY,
                                "Unexpected JSON values; expected at most %d properties (in JSON Array)", len);
                    }
                    // skipChildren passes over a whole nested object or array, so nextToken lands
                    // on the next element or on END_ARRAY. This drains every extra element.
                    while (true) {
                        p.skipChildren();
                        if (p.nextToken() == JsonToken.END_ARRAY) {
                            break;
                        }
                    }
                    return bean;
                }
                ValueWriter prop = props[i];
                if (prop != null) { // might be explicitly ignored too (which will be null)
                    // A property hidden in the active view still consumes its element without
                    // setting anything, which keeps later positions aligned.
                    if ((activeView != null) && !prop.visibleInView(activeView)) {
                        p.skipChildren();
                        continue;
                    }
                    // A failure is wrapped with the bean and the property name so the error shows
                    // where it happened.
                    try {
                        prop.deserializeAndSet(p, ctxt, bean);
                    } catch (Exception e) {
                        wrapAndThrow(e, bean, prop.typeName.name, ctxt);
                    }
                    continue;
                }
                // no setter; explicitly ignored
                p.skipChildren();
            }
            return bean;
        }

        // Vanilla path: default construction only, with no object id handling and no view checks.
        Object bean = _valueInstantiator.createUsingDefault(ctxt);
        p.setCurrentValue(bean);

        ValueWriter[] props = this.props;
        int i = 0;
        for (final int len = props.length; p.nextToken() != JsonToken.END_ARRAY; ++i) {
            if (i == len) {
                // Extra elements are an error only when ignoreAllUnknown is off and
                // FAIL_ON_UNKNOWN_PROPERTIES is enabled. Otherwise they are skipped silently.
                if (!ignoreAllUnknown
                    && ctxt.isEnabled(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)) {
                    ctxt.reportInputMismatch(this, JsonToken.END_ARRAY,
                            "Unexpected JSON values; expected at most %d properties (in JSON Array)", len);
                }
                while (true) {
                    p.skipChildren();
                   if (p.nextToken() == JsonToken.END_ARRAY) {
                       break;
                   }
                }
                // END_ARRAY has already been consumed, so break leaves the loop without calling
                // its nextToken again.
                break;
            }
            final ValueWriter prop = props[i];
            if (prop != null) { // might be missing too
                try {
                    prop.deserializeAndSet(p, ctxt, bean);
                } catch (Exception e) {
                    wrapAndThrow(e, bean, prop.typeName.name, ctxt);
                }
            } else {
                p.skipChildren();
            }
        }
        return bean;
    }

    /**
     * Fills a bean the caller already has instead of creating one. There is no view filtering
     * here, and extra elements follow the same rule as the vanilla path.
     */
    @Override
    public final Object deserialize(ProviderContext p, DeserializationContext ctxt,
                                    Object bean)
    {
        p.setCurrentValue(bean);
        if (!p.isExpectingArrayStart()) {
            reportNonArrayToken(p, ctxt);
        }
        if (objectIdReader != null) {
            handleObjectId(ctxt, bean);
        }
        final ValueWriter[] props = this.props;
        int i = 0;  
        for (final int len = props.length; p.nextToken() != JsonToken.END_ARRAY; ++i) {
            if (i == len) {
                if (!ignoreAllUnknown
                        && ctxt.isEnabled(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)) {
                    ctxt.reportInputMismatch(this, JsonToken.END_ARRAY,
                            "Unexpected JSON values; expected at most %d properties (in JSON Array)", len);
                }
                while (true) {
                    p.skipChildren();
                   if (p.nextToken() == JsonToken.END_ARRAY) {
                       break;
                   }
                }
                break;
            }
            final ValueWriter prop = props[i];
            if (prop != null) { // might be missing too
                try {
                    prop.deserializeAndSet(p, ctxt, bean);
                } catch (Exception e) {
                    wrapAndThrow(e, bean, prop.typeName.name, ctxt);
                }
            } else {
                p.skipChildren();
            }
        }
        return bean;
    }

    @Override
    public final Object deserializeUsingPropertyBased(final ProviderContext p,
                                                      final DeserializationContext ctxt)
    {
        final PropertyBasedCreator creator = _propertyBasedCreator;
        // The buffer collects creator parameters, and any other property values read before the
        // bean exists.
        PropertyValueBuffer buffer = creator.startBuilding(p, ctxt, objectIdInfo);
        ValueWriter[] props = this.props;
        final int len = props.length;

        Class<?> activeView;
        if (hasActiveView) {
            activeView = ctxt.activeView;
        } else {
            activeView = null;
        }

        Object bean = null;
        int i = 0;

        for (; p.nextToken() != JsonToken.END_ARRAY; ++i) {
            // Positions beyond props count as null and are skipped, so this path never reports
            // extra elements.
            ValueWriter prop = (i < len) ? props[i] : null;
            if (prop == null) {
                p.skipChildren();
                continue;
            }
            if ((activeView != null) && !prop.visibleInView(activeView)) {
                p.skipChildren();
                continue;
            }

            final TypeName propName = prop.typeName;
            // Once the bean is built, each remaining element is set directly on it.
            if (bean != null) {
                try {
                    prop.deserializeAndSet(p, ctxt, bean);
                } catch (Exception e) {
                    wrapAndThrow(e, bean, propName.name, ctxt);
                }
                continue;
            }

            String key = propName.name;
            // The lookup uses the property name at this position, so a creator parameter is
            // matched only when its name appears in props.
            ValueWriter creatorProp = creator.findCreatorProperty(key);
            // an object id that is not a creator parameter is consumed by the buffer
            if (buffer.readIdProperty(key) && creatorProp == null) {
                continue;
            }
            if (creatorProp != null) {
                Object v = creatorProp.deserialize(p, ctxt);
                // A true result from assignParameter triggers an immediate build, so later
                // elements go straight to the bean.
                if (buffer.assignParameter(creatorProp, v)) {
                    try {
                        bean = creator.build(ctxt, buffer);
                    } catch (Exception e) {
                        wrapAndThrow(e, beanMember.rawType, key, ctxt);
                        continue; // never gets here
                    }
                    p.setCurrentValue(bean);
 
                    // A creator that returns a subtype is reported as a bad type definition, and
                    // null is returned.
                    if (bean.getClass() != beanMember.rawType) {
                        ctxt.reportBadTypeDefinition(beanMember,
                                "Cannot support implicit polymorphic deserialization for POJOs-as-Arrays style: "
                                +"nominal type "+ClassUtil.nameOf(beanMember)
                                +", actual type "+ClassUtil.classNameOf(bean));
                       return null;
                    }
                }
            } else {
                // A non-creator value read before the bean exists is held in the buffer that is
                // later passed to build.
                buffer.bufferProperty(prop, prop.deserialize(p, ctxt));
            }
        }

        // We hit END_ARRAY, so try to do something reasonable, then
        if (bean == null) {
            // Reached when the array ended before the bean was built. build is still attempted
            // with whatever the buffer holds.
            try {
                bean = creator.build(ctxt, buffer);
            } catch (Exception e) {
                wrapInstantiationProblem(ctxt, e);
                return null; // never gets here
            }
        }
        return bean;
    }

    @Override public final SchemaNode getSchema(StringTransformer visitor) { return delegate.getSchema(visitor); }

    /**
     * The deserializer is already array-based, so it returns itself.
     */
    @Override public final BeanDeserializerBase asArrayDeserializer() {
        return this;
    }
}
