/*
 * Writes one bean property by resolving a value serializer, optional type serializer, name
 * transformer and suppression rule, then applying them to each bean. createContextual runs first:
 * it picks a serializer from annotations, static typing or the preset one and reads the property's
 * inclusion setting, returning this or copies made through the abstract withConfig and
 * withSuppression. isEmpty uses the suppression settings to decide omission, and the serialize
 * methods write the value. Values are read through the subclass methods isValuePresent,
 * extractValue and getPropertyValue. When no serializer is fixed, findSerializer resolves one per
 * runtime class and remembers it in serializerCache.
 */
package unnamed;

import java.lang.reflect.Modifier;

public abstract class AbstractPropertyWriter extends BeanSerializerBase implements ContextualSerializable {
    /**
     * Sentinel compared by identity in isEmpty; when suppressableValue is this object, emptiness
     * is asked of the value serializer instead of using equals.
     */
    public static final IncludeType nonEmptyInclusion = IncludeType.NON_EMPTY;
    public final AnnotatedMember2 member;
    public final PropertyHolder type;
    public final ExecutionError typeSerializer;
    public final ValueSerializer valueSerializer;
    public final StringTransformer nameTransformer;
    /**
     * Value whose presence makes isEmpty report true; null means no value-based suppression.
     */
    public final Object suppressableValue;
    public final boolean suppressNulls;
    /**
     * Per-runtime-class serializer cache; it starts as the empty lookup and is replaced, not
     * mutated, in findSerializer.
     */
    public transient SerializerLookup serializerCache;

    /**
     * Base instance with no parent property, no name transformer and no suppression; the boolean
     * argument is not read.
     */
    public AbstractPropertyWriter(ReferenceTypeSignature b, boolean unused, ExecutionError typeSer, ValueSerializer ser) {
        super(b);
        member = b.keyType;
        this.type = null;
        this.typeSerializer = typeSer;
        this.valueSerializer = ser;
        this.nameTransformer = null;
        this.suppressableValue = null;
        this.suppressNulls = false;
        this.serializerCache = SerializerLookup.Empty.INSTANCE;
    }

    public AbstractPropertyWriter(AbstractPropertyWriter base,
                                  PropertyHolder parent,
                                  ExecutionError typeSer,
                                  ValueSerializer ser,
                                  StringTransformer name,
                                  Object suppressableValue,
                                  boolean suppressNulls) {
        super(base);
        this.member = base.member;
        // The cache is reset rather than copied because findSerializer stores serializers already
        // wrapped with this writer's name transformer, which a copy may change.
        this.serializerCache = SerializerLookup.Empty.INSTANCE;

        this.type = parent;
        this.typeSerializer = typeSer;
        this.valueSerializer = ser;
        this.nameTransformer = name;
        this.suppressableValue = suppressableValue;
        this.suppressNulls = suppressNulls;
    }

    public abstract PropertyWriter withConfig(PropertyHolder property, ExecutionError typeSer, ValueSerializer ser, StringTransformer name);

    public abstract PropertyWriter withSuppression(Object suppressableValue, boolean suppressNulls);

    /**
     * Resolves the serializer in priority order (annotation on the property, preset serializer, or
     * a static-typing lookup), wraps converters, then applies the property's inclusion override.
     */
    @Override
    public final ValueSerializer createContextual(SerializerProvider serializers, PropertyHolder property) {
        ExecutionError typeSer = this.typeSerializer;
        if (typeSer != null) {
            typeSer = typeSer.forProperty(property);
        }
        ValueSerializer ser = null;
        Object suppressableValue = null;
        boolean suppressNulls = false;
        if (property != null) {
            AnnotatedMember composed = property.getMember();
            Introspector intr = serializers.config.getIntrospector();
            if (composed != null) {
                // A serializer named by an annotation on the property's member wins over both the
                // preset serializer and type-based lookup.
                Object serDef = intr.findSerializerDefinition(composed);
                if (serDef != null) {
                    ser = serializers.serializerInstance(composed, serDef);
                }
            }
        }

        ValueSerializer valueSer = this.valueSerializer;
        if (ser == null) {
            if (valueSer == null) {
                AnnotatedMember2 am = this.member;
                boolean shouldUseStaticTyping;
                // A member declared as Object always uses dynamic typing, so the serializer stays
                // null and is found per runtime class at write time.
                if (!am.isJavaLangObject()) {
                    boolean isFinal = Modifier.isFinal(am.rawClass.getModifiers());
                    // Final classes and members flagged useStaticType skip the annotation check
                    // and are treated as static.
                    if (!isFinal && !am.useStaticType) {
                        // the property's own typing annotation wins over the global setting
                        Introspector typingIntr = serializers.config.getIntrospector();
                        if (typingIntr != null && property != null && property.getMember() != null) {
                            TypingMode typing = typingIntr.findSerializationTyping(property.getMember());
                            if (typing == TypingMode.STATIC) {
                                shouldUseStaticTyping = true;
                            } else if (typing == TypingMode.DYNAMIC) {
                                shouldUseStaticTyping = false;
                            } else {
                                shouldUseStaticTyping = serializers.config.isEnabled(MapperOption.USE_STATIC_TYPING);
                            }
                        } else {
                            shouldUseStaticTyping = serializers.config.isEnabled(MapperOption.USE_STATIC_TYPING);
                        }
                    } else {
                        shouldUseStaticTyping = true;
                    }
                } else {
                    shouldUseStaticTyping = false;
                }
                // With static typing the serializer for the declared type is fetched now;
                // otherwise ser stays null, because valueSer is null on this path.
                if (shouldUseStaticTyping) {
                    ser = serializers.findSerializerForType(am, property);
                } else {
                    ser = valueSer;
                }
            } else {
                ser = serializers.contextualizeSerializer(valueSer, property);
            }
        }

        ser = BeanSerializerBase.findConvertingSerializer(serializers, property, ser);

        AbstractPropertyWriter pw;
        // Identity checks let an unchanged writer return itself and avoid building a copy.
        if (type == property && this.typeSerializer == typeSer && valueSer == ser) {
            pw = this;
        } else {
            pw = withConfig(property, typeSer, ser, nameTransformer);
        }

        if (property != null) {
            FormatOverrides override = property.findPropertyInclusion(serializers.config, handledType);
            if (override != null) {
                IncludeType incl = override.valueInclusion;
                if (incl != IncludeType.USE_DEFAULTS) {
                    // The switch is over the ordinal; ordinal 0 leaves both settings at their
                    // defaults (no value suppression, nulls written).
                    switch (incl.ordinal()) {
                        case 0:
                            break;
                        case 1:
                            suppressNulls = true;
                            break;
                        case 2:
                            // Non-reference members only suppress nulls; reference members fall
                            // through and use the emptiness sentinel.
                            if (!member.isReferenceType()) {
                                suppressNulls = true;
                                break;
                            }
                            // falls through
                        case 3:
                            suppressableValue = nonEmptyInclusion;
                            suppressNulls = true;
                            break;
                        case 4:
                            suppressableValue = DefaultValues.defaultValue(member);
                            if (suppressableValue != null) {
                                Class<?> defaultClass = suppressableValue.getClass();
                                // Array defaults are converted with describeArray, since isEmpty
                                // compares with equals and a raw array would only equal itself.
                                if (defaultClass.isArray()) {
                                    suppressableValue = ArrayFactories.describeArray(suppressableValue);
                                }
                            }
                            suppressNulls = true;
                            break;
                        case 5:
                            // A filter instance decides its own null handling; if none is created,
                            // nulls are suppressed.
                            Class<?> suppressableType = override.valueFilter;
                            suppressableValue = serializers.includeFilterInstance(suppressableType);
                            if (suppressableValue != null) {
                                suppressNulls = serializers.includeFilterSuppressNulls(suppressableValue);
                            } else {
                                suppressNulls = true;
                            }
                            break;
                    }
                    // Comparison is by identity, so an equal but distinct default object still
                    // produces a copy through withSuppression.
                    if (this.suppressableValue == suppressableValue && this.suppressNulls == suppressNulls) {
                        return pw;
                    }
                    return pw.withSuppression(suppressableValue, suppressNulls);
                }
            }
        }
        return pw;
    }

    /**
     * Checks in order: value absent gives true, null gives suppressNulls, no suppression value
     * gives false, the sentinel asks the serializer, and anything else uses equals. Example:
     * suppressableValue 0 and a property value of 0 gives true.
     */
    @Override
    public final boolean isEmpty(SerializerProvider serializers, Object bean) {
        if (!isValuePresent(bean)) {
            return true;
        }
        Object value = extractValue(bean);
        if (value == null) {
            return suppressNulls;
        }
        Object suppress = suppressableValue;
        if (suppress == null) {
            return false;
        }
        ValueSerializer ser = valueSerializer;
        if (ser == null) {
            Class<?> cls = value.getClass();
            try {
                // findSerializer may throw this checked exception without declaring it
                if (false) {
                    throw (SerializationException) null;
                }
                ser = findSerializer(serializers, cls);
            } catch (SerializationException e) {
                // Lookup failures leave as an unchecked WrappedException, since this method
                // declares no checked exceptions.
                throw new WrappedException(e);
            }
        }
        if (suppress == nonEmptyInclusion) {
            return ser.isEmpty(serializers, value);
        }
        return suppress.equals(value);
    }

    public abstract boolean isValuePresent(Object bean);

    public abstract Object extractValue(Object bean);

    @Override
    public final boolean hasNameTransformer() {
        return nameTransformer != null;
    }

    /**
     * Reads the value through getPropertyValue; without a preset serializer, one is found for the
     * value's runtime class through the cache.
     */
    @Override
    public final void serializeAsField(Object bean, JsonGenerator gen, SerializerProvider serializers) {
        Object value = getPropertyValue(bean);
        if (value == null) {
            // With a name transformer, a null value writes nothing at all.
            if (nameTransformer == null) {
                serializers.defaultSerializeNull(gen);
            }
            return;
        }
        ValueSerializer ser = valueSerializer;
        if (ser == null) {
            Class<?> cls = value.getClass();
            ser = findSerializer(serializers, cls);
        }
        ExecutionError typeSer = typeSerializer;
        if (typeSer != null) {
            ser.serializeAsFieldWithType(value, gen, serializers, typeSer);
        } else {
            ser.serializeAsField(value, gen, serializers);
        }
    }

    public abstract Object getPropertyValue(Object bean);

    @Override
    public final void serializeAsFieldWithType(Object bean, JsonGenerator gen, SerializerProvider serializers, ExecutionError typeSer) {
        Object value = getPropertyValue(bean);
        if (value == null) {
            if (nameTransformer == null) {
                serializers.defaultSerializeNull(gen);
            }
            return;
        }
        ValueSerializer ser = valueSerializer;
        if (ser == null) {
            Class<?> cls = value.getClass();
            ser = findSerializer(serializers, cls);
        }
        ser.serializeAsFieldWithType(value, gen, serializers, typeSer);
    }

    /**
     * If the value serializer returns itself for unwrapping, this writer is returned unchanged and
     * no name transformer is chained.
     */
    @Override
    public final ValueSerializer unwrappingSerializer(StringTransformer name) {
        ValueSerializer ser = valueSerializer;
        if (ser != null) {
            ValueSerializer next = ser.unwrappingSerializer(name);
            if (ser == next) {
                return this;
            }
            ser = next;
        }
        StringTransformer nameTransformer;
        if (this.nameTransformer == null) {
            nameTransformer = name;
        } else {
            // An existing transformer is combined with the new one rather than replaced.
            nameTransformer = new StringTransformer.ChainedStringTransformer(name, this.nameTransformer);
        }
        if (valueSerializer == ser && this.nameTransformer == nameTransformer) {
            return this;
        }
        return withConfig(type, typeSerializer, ser, nameTransformer);
    }

    /**
     * A cache hit returns at once; on a miss, generic members get their declared type specialized
     * to the runtime class so type parameters carry over.
     */
    public final ValueSerializer findSerializer(SerializerProvider serializers, Class<?> type) {
        ValueSerializer ser = serializerCache.serializerFor(type);
        if (ser != null) {
            return ser;
        }
        AnnotatedMember2 member = this.member;

        if (member.hasGenericTypes()) {
            ser = serializers.findSerializerForType(serializers.specialize(member, type), this.type);
        } else {
            ser = serializers.findSerializerForClass(type, this.type);
        }
        // The name transformer is applied before caching, so cached entries are already unwrapped.
        if (nameTransformer != null) {
            ser = ser.unwrappingSerializer(this.nameTransformer);
        }

        serializerCache = serializerCache.withSerializer(type, ser);
        return ser;
    }
}
