/*
 * Turns a value into JSON using a fixed writer configuration. newGenerator builds a JsonOutput
 * over a buffer and applies indentation, generator feature bits and the Prefetch overrides.
 * writeValue runs the root serializer and then closes the output, and writeValueAsString combines
 * the two over a recycled buffer to return a String. The nested RootSerializer records a root
 * type, a ready serializer or a type serializer, and serialize picks its path by which of these
 * are set. Every field is final, so each variant comes from a copying constructor.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.util.Iterator;
import java.util.List;

public class ObjectWriterHolder implements Serializable {
    /**
     * Sentinel compared by identity in newGenerator: a Prefetch whose serializer is this instance
     * clears the output's formatting instead of installing one.
     */
    public static final MinimalFormatting NULL_SERIALIZER = new MinimalFormatting();
    public final MapperConfigBase2 config;
    public final DefaultSerializerProvider provider;
    public final JavaType rootType;
    public final RootSerializer rootValue;
    public final WriterBuilder builder;
    public final Prefetch prefetch;

    /**
     * Prefetch carries the given formatting, if any. A null root type leaves the root plan EMPTY.
     * A root type whose raw class is Object is passed as given, and any other is switched to
     * static typing before RootSerializer.forType resolves it.
     */
    public ObjectWriterHolder(MapperHelper mapper, MapperConfigBase2 config, AnnotatedMember2 rootType, JsonFormatting serializer) {
        this.config = config;
        this.provider = mapper.serializerFactory;
        this.rootType = mapper.prefetch;
        this.builder = mapper.factory;
        this.prefetch = serializer == null ? Prefetch.EMPTY : new Prefetch(serializer, null, null, null);
        if (rootType == null)
            this.rootValue = RootSerializer.EMPTY;
        else if (rootType.hasRawClass(Object.class)) {
            this.rootValue = RootSerializer.EMPTY.forType(this, rootType);
        } else {
            this.rootValue = RootSerializer.EMPTY.forType(this, rootType.withStaticTyping());
        }
    }

    /**
     * No overrides and no root type, so serialize falls through to provider.serializeValue.
     */
    public ObjectWriterHolder(MapperHelper mapper, MapperConfigBase2 config) {
        this.config = config;
        this.provider = mapper.serializerFactory;
        this.rootType = mapper.prefetch;
        this.builder = mapper.factory;
        this.prefetch = Prefetch.EMPTY;
        this.rootValue = RootSerializer.EMPTY;
    }

    /**
     * Leaves rootValue EMPTY; only a non-null argument replaces Prefetch.EMPTY.
     */
    public ObjectWriterHolder(MapperHelper mapper, MapperConfigBase2 config, JsonSerializer serializer) {
        this.config = config;
        this.provider = mapper.serializerFactory;
        this.rootType = mapper.prefetch;
        this.builder = mapper.factory;
        this.prefetch = serializer == null ? Prefetch.EMPTY : new Prefetch(null, serializer, null, null);
        this.rootValue = RootSerializer.EMPTY;
    }

    /**
     * Swaps in a new config, prefetch and root plan while sharing the base's provider, root type
     * and builder.
     */
    public ObjectWriterHolder(ObjectWriterHolder base, MapperConfigBase2 config, Prefetch prefetch, RootSerializer rootValue) {
        this.config = config;
        this.provider = base.provider;
        this.rootType = base.rootType;
        this.builder = base.builder;
        this.prefetch = prefetch;
        this.rootValue = rootValue;
    }

    public ObjectWriterHolder(ObjectWriterHolder base, MapperConfigBase2 config) {
        this.config = config;
        this.provider = base.provider;
        this.rootType = base.rootType;
        this.builder = base.builder;
        this.prefetch = base.prefetch;
        this.rootValue = base.rootValue;
    }

    public ObjectWriterHolder(ObjectWriterHolder base, WriterBuilder builder) {
        // property sorting is always switched off for this writer
        MapperConfigBase2 config = base.config;
        BaseMapperConfig mapperConfig = config;
        long features = mapperConfig.mapperFeatures;
        // Clears just the sort bit: with features 0b1010 and a mask of, say, 0b0010, cleared is
        // 0b1000. When the bit was already off, cleared equals features and the existing config
        // object is reused.
        long cleared = ~MapperOption.SORT_PROPERTIES_ALPHABETICALLY.mask & features;
        this.config = (MapperConfigBase2) (cleared != features ? config.withMapperFeatures(cleared) : mapperConfig);
        this.provider = base.provider;
        this.rootType = base.rootType;
        this.builder = builder;
        this.prefetch = base.prefetch;
        this.rootValue = base.rootValue;
    }

    /**
     * Serializes value with a fresh provider from provider.createInstance and closes output. The
     * path depends on CLOSE_CLOSEABLE and on whether the value is Closeable.
     */
    public final void writeValue(JsonOutput output, JsonMessage.Payload value) {
        if (this.config.isEnabled(SerializationFeature.CLOSE_CLOSEABLE) &&
                value instanceof Closeable) {
            Closeable closeable = (Closeable) value;
            try {
                // On success the value is closed before the output, so a value that fails to close
                // hands the output to closeOnFailure.
                this.rootValue.serialize(output, value, this.provider.createInstance(this.config, this.rootType));
            } catch (Exception e) {
                // closeOnFailure does not return normally
                WriterUtils.closeOnFailure(output, closeable, e);
                throw null;
            }
            try {
                closeable.close();
            } catch (Exception e) {
                // The value's close has already failed, so no closeable is passed for a second
                // close; only output is handled.
                WriterUtils.closeOnFailure(output, (Closeable) null, e);
                throw null;
            }
            output.close();
        } else {
            try {
                this.rootValue.serialize(output, value, this.provider.createInstance(this.config, this.rootType));
            } catch (Exception e) {
                Annotation[] annotations = WriterUtils.NO_ANNOTATIONS;
                // Turning off the feature that makes close write end markers for still-open arrays
                // and objects keeps close from completing the partial content of the failed write.
                output.disable(JsonGenerator.Feature.AUTO_CLOSE_JSON_CONTENT);
                try {
                    output.close();
                } catch (Exception suppressed) {
                    // A failure while closing is attached to the original exception rather than
                    // replacing it.
                    e.addSuppressed(suppressed);
                }
                WriterUtils.handleFailure(e);
                WriterUtils.logFailure(e);
                throw new RuntimeException(e);
            }
            output.close();
        }
    }

    /**
     * Configures the output in a fixed order: factory settings first, then the config's
     * indentation and feature bits, then the Prefetch overrides. So a Prefetch value wins over the
     * config for formatting and over the factory for the root separator.
     */
    public final JsonOutput newGenerator(OutputBuffer buffer) {
        WriterBuilder factory = this.builder;
        Object context = GeneratorContext.SHARED;
        OutputSink sink = factory.createGenerator(new GeneratorContext(true, buffer, factory.ioContext), false);
        Object defaults = JsonOutput.DEFAULTS;
        CharEscapes escapes = factory.escapes;
        char quoteChar = factory.quoteChar;
        int writerFeatures = factory.writerFeatures;
        JsonOutput output = new JsonOutput(sink, writerFeatures, escapes, buffer, quoteChar);
        // Only a non-default separator from the factory is copied; otherwise the output keeps its
        // own initial value.
        if (factory.rootSeparator != WriterBuilder.DEFAULT_ROOT_SEPARATOR)
            output.rootSeparator = factory.rootSeparator;
        List filters = factory.filters;
        if (filters != null) {
            Iterator iterator = filters.iterator();
            if (iterator.hasNext()) {
                // any registered entry fails the cast
                iterator.next().getClass();
                throw new ClassCastException();
            }
        }

        int serializationFeatures = this.config.serializationFeatures;
        // Default formatting is used only when INDENT_OUTPUT is on and the output has none yet. An
        // Instantiable prototype yields a fresh instance from createInstance for each generator.
        if ((SerializationFeature.INDENT_OUTPUT.mask & serializationFeatures) != 0 && output.formatting == null) {
            JsonFormatting formatting = this.config.defaultFormatting;
            if (formatting instanceof Instantiable) {
                formatting = ((DefaultFormatting) formatting).createInstance();
            }
            if (formatting != null) {
                output.formatting = formatting;
            }
        }
        // WRITE_BIGDECIMAL_AS_PLAIN is forced into both the mask and the value, so it switches the
        // generator feature on even when the config's mask does not cover that bit.
        boolean plainDecimals = (SerializationFeature.WRITE_BIGDECIMAL_AS_PLAIN.mask & serializationFeatures) != 0;
        int featureMask = this.config.generatorFeatureMask;
        if (featureMask != 0 || plainDecimals) {
            int generatorFeatures = this.config.generatorFeatures;
            if (plainDecimals) {
                featureMask |= JsonGenerator.Feature.WRITE_BIGDECIMAL_AS_PLAIN.mask;
                generatorFeatures |= JsonGenerator.Feature.WRITE_BIGDECIMAL_AS_PLAIN.mask;
            }

            int oldFeatures = output.features;
            // Bits inside featureMask come from the config, and bits outside it keep the output's
            // current value. Example: old 0b0101, mask 0b0011 and config 0b0010 give 0b0010 |
            // 0b0100 = 0b0110. updateFeatures then receives the changed bits, 0b0101 ^ 0b0110 =
            // 0b0011.
            int newFeatures = generatorFeatures & featureMask | oldFeatures & ~featureMask;
            if (oldFeatures != newFeatures) {
                output.features = newFeatures;
                output.updateFeatures(newFeatures, oldFeatures ^ newFeatures);
            }
        }

        Prefetch settings = this.prefetch;
        if (settings.serializer != null) {
            // The sentinel means no formatting, even when INDENT_OUTPUT installed one above.
            if (settings.serializer == NULL_SERIALIZER) {
                output.formatting = null;
            } else {
                JsonFormatting formatting = settings.serializer;
                output.formatting = formatting instanceof Instantiable ? ((DefaultFormatting) formatting).createInstance() : formatting;
            }
        }

        if (settings.typeSerializer != null) {
            output.filterProvider = settings.typeSerializer;
            output.filterId = settings.typeSerializer.id();
        }

        if (settings.formatter != null) {
            output.rootSeparator = settings.formatter;
        }

        return output;
    }

    /**
     * Writes into an OutputBuffer over a recycled buffer, reads the text and releases the buffers.
     * StreamWriteException and other non-IO exceptions propagate unchanged, and any other
     * IOException becomes a SerializationException.
     */
    public final String writeValueAsString(JsonMessage.Payload value) {
        try {
            WriterBuilder factory = this.builder;
            // With thread-local recycling switched off in the factory config, the shared pool is
            // used; otherwise the factory's own pool is used.
            ByteBufferHolder recycler = (!WriterBuilder.Feature.USE_THREAD_LOCAL_FOR_BUFFER_RECYCLING.enabledIn(factory.config)
                    ? LargeBufferHolder.SHARED_POOL : factory.bufferPool).acquire();
            String result;
            try {
                OutputBuffer buffer = new OutputBuffer(recycler);
                JsonOutput output = this.newGenerator(buffer);
                this.writeValue(output, value);

                JsonBuffer contents = buffer.buffer;
                result = contents.contentsAsString();
                // Released only after contentsAsString has produced the text; an exception skips
                // this line.
                contents.releaseBuffers();
            } catch (Exception e) {
                // stream write errors pass through, other I/O errors get wrapped
                if (e instanceof StreamWriteException) {
                    throw e;
                }
                if (e instanceof IOException) {
                    throw SerializationException.wrap((IOException) e);
                }
                throw e;
            }

            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // lets checked exceptions pass through methods that do not declare them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns. The RuntimeException return type only lets callers write throw
        // rethrow(...) so the compiler treats the branch as ended.
        throw (T) thrown;
    }

    /**
     * Per-writer overrides read by newGenerator. serializer replaces the formatting,
     * typeSerializer becomes the output's filter provider and filter id, and formatter replaces
     * the root separator. A null field leaves that setting of the output as configured.
     */
    public static final class Prefetch implements Serializable {
        public static final Prefetch EMPTY = new Prefetch(null, null, null, null);
        public final JsonFormatting serializer;
        public final TypeSerializer typeSerializer;
        public final OutputFormatter formatter;

        public Prefetch(JsonFormatting generator, JsonSerializer serializer, TypeSerializer ser, OutputFormatter formatter) {
            this.serializer = generator;
            this.typeSerializer = ser;
            this.formatter = formatter;
        }
    }

    /**
     * Root-value plan: serialize checks typeSerializer first, then serializer, then rootType, and
     * otherwise leaves everything to the provider. EMPTY has all three null.
     */
    public static final class RootSerializer implements Serializable {
        public static final RootSerializer EMPTY = new RootSerializer(null, null, null);
        public final AnnotatedMember2 rootType;
        public final ValueSerializer serializer;
        public final ExecutionError typeSerializer;

        private RootSerializer(AnnotatedMember2 rootType, ValueSerializer serializer, ExecutionError typeSerializer) {
            this.rootType = rootType;
            this.serializer = serializer;
            this.typeSerializer = typeSerializer;
        }

        /**
         * Returns this when nothing changes. A null type resets to an all-null plan only if both a
         * root type and a serializer are set. An object type gets just a type serializer, with no
         * root type. Otherwise, with EAGER_SERIALIZER_FETCH on, the root serializer is looked up
         * now, and a TypedSerializer is split into its type serializer. Without eager fetch, or
         * after a SerializerException, only the type is recorded and the current typeSerializer is
         * kept.
         */
        public final RootSerializer forType(ObjectWriterHolder base, AnnotatedMember2 newType) {
            AnnotatedMember2 current = this.rootType;
            if (newType == null) {
                if (current != null && this.serializer != null) {
                    return new RootSerializer(null, null, null);
                }
            } else if (!newType.equals(current)) {
                JavaType factory = base.rootType;
                DefaultSerializerProvider provider = base.provider;
                MapperConfigBase2 config = base.config;
                if (newType.isObjectType()) {
                    SerializerLookup lookup = provider.createInstance(config, factory);
                    ConcreteTypeSerializer typeSerializer;
                    try {
                        typeSerializer = lookup.factory.createTypeSerializer(lookup.config, newType);
                    } catch (SerializationException e) {
                        throw new UncheckedSerializationException(e);
                    }
                    return new RootSerializer(null, null, typeSerializer);
                }
                if (config.isEnabled(SerializationFeature.EAGER_SERIALIZER_FETCH)) {
                    SerializerLookup lookup = provider.createInstance(config, factory);
                    try {
                        ValueSerializer serializer = lookup.findRootSerializer(newType);
                        if (serializer instanceof TypedSerializer) {
                            return new RootSerializer(newType, null, ((TypedSerializer) serializer).typeSerializer);
                        }
                        return new RootSerializer(newType, serializer, null);
                    } catch (SerializerException ignored) {
                        // the serializer is then looked up when writing
                    }
                }
                return new RootSerializer(newType, null, this.typeSerializer);
            }
            return this;
        }

        /**
         * Writes value as the root of output after setting provider.generator to output. Every
         * failure, checked or not, leaves through rethrow.
         */
        public final void serialize(JsonOutput output, JsonMessage.Payload value, DefaultSerializerProvider provider) {
            try {
                ValueSerializer serializer = this.serializer;
                AnnotatedMember2 rootType = this.rootType;
                ExecutionError typeSerializer = this.typeSerializer;
                if (typeSerializer != null) {
                    provider.generator = output;
                    if (rootType != null) {
                        Class valueClass = value.getClass();
                        // The runtime class must be assignable to the declared raw class. A root
                        // type of Number accepts an Integer value, while a String value goes to
                        // reportMismatch.
                        if (!rootType.rawClass.isAssignableFrom(valueClass)) {
                            provider.reportMismatch(value, rootType);
                        }
                    }

                    // A container root type is looked up by its declared type, and anything else
                    // by the value's runtime class.
                    if (serializer == null) {
                        if (rootType != null && rootType.isContainerType()) {
                            serializer = provider.findValueSerializer(rootType, null);
                        } else {
                            serializer = provider.findTypedValueSerializer(value.getClass(), null);
                        }
                    }

                    MapperConfigBase2 config = provider.config;
                    TypeName rootName = config.rootName;
                    boolean wrapped;
                    // With no configured root name, WRAP_ROOT_VALUE decides and the name is
                    // resolved from the value's class. An empty root name turns wrapping off, and
                    // any other name always wraps.
                    if (rootName == null) {
                        wrapped = config.isEnabled(SerializationFeature.WRAP_ROOT_VALUE);
                        if (wrapped) {
                            output.writeStartObject();
                            Class valueClass = value.getClass();
                            TypeName name = config.rootName;
                            if (name == null) {
                                name = config.rootNames.resolveTypeName(config, valueClass);
                            }

                            SerializedString serialized = name.serialized;
                            if (serialized == null) {
                                serialized = new SerializedString(name.simpleName);
                                // Cached on the TypeName, so later writes with the same name reuse
                                // it.
                                name.serialized = serialized;
                            }

                            output.writeFieldName(serialized);
                        }
                    } else if (rootName.isEmpty()) {
                        wrapped = false;
                    } else {
                        output.writeStartObject();
                        output.writeFieldNameText(rootName.simpleName);
                        wrapped = true;
                    }

                    try {
                        serializer.serializeWithType(value, output, provider, typeSerializer);
                        if (wrapped) {
                            output.writeEndObject();
                        }
                    } catch (Exception e) {
                        throw DefaultSerializerProvider.wrapFailure(output, e);
                    }

                } else if (serializer != null) {
                    provider.generator = output;
                    if (rootType != null) {
                        Class valueClass = value.getClass();
                        if (!rootType.rawClass.isAssignableFrom(valueClass)) {
                            provider.reportMismatch(value, rootType);
                        }
                    }

                    MapperConfigBase2 config = provider.config;
                    TypeName rootName = config.rootName;
                    if (rootName == null) {
                        // Wrapping is delegated to serializeWithRootName, and the return skips the
                        // plain write below. The name comes from the declared root type when there
                        // is one, otherwise from the value's class.
                        if (config.isEnabled(SerializationFeature.WRAP_ROOT_VALUE)) {
                            TypeNameResolver resolver = config.rootNames;
                            TypeName name = config.rootName;
                            if (rootType == null) {
                                Class valueClass = value.getClass();
                                if (name == null) {
                                    name = resolver.resolveTypeName(config, valueClass);
                                }
                            } else if (name == null) {
                                name = resolver.resolveTypeName(config, rootType.rawClass);
                            }

                            provider.serializeWithRootName(output, value, serializer, name);
                            return;
                        }
                    } else if (!rootName.isEmpty()) {
                        provider.serializeWithRootName(output, value, serializer, rootName);
                        return;
                    }

                    try {
                        serializer.serialize(value, output, provider);
                    } catch (Exception e) {
                        throw DefaultSerializerProvider.wrapFailure(output, e);
                    }

                } else if (rootType != null) {
                    provider.generator = output;

                    Class valueClass = value.getClass();
                    Class rawClass = rootType.rawClass;
                    if (!rawClass.isAssignableFrom(valueClass)) {
                        provider.reportMismatch(value, rootType);
                    }

                    // No serializer was kept for this type, so it is looked up again on every
                    // call.
                    ValueSerializer rootSerializer = provider.findRootSerializer(rootType);
                    MapperConfigBase2 config = provider.config;
                    TypeName rootName = config.rootName;
                    if (rootName == null) {
                        if (config.isEnabled(SerializationFeature.WRAP_ROOT_VALUE)) {
                            TypeName name = config.rootName;
                            if (name == null) {
                                TypeNameResolver resolver = config.rootNames;
                                name = resolver.resolveTypeName(config, rawClass);
                            }

                            provider.serializeWithRootName(output, value, rootSerializer, name);
                            return;
                        }
                    } else if (!rootName.isEmpty()) {
                        provider.serializeWithRootName(output, value, rootSerializer, rootName);
                        return;
                    }

                    try {
                        rootSerializer.serialize(value, output, provider);
                    } catch (Exception e) {
                        throw DefaultSerializerProvider.wrapFailure(output, e);
                    }

                } else {
                    // With nothing prepared, the provider resolves and writes the value itself.
                    provider.serializeValue(output, value);
                }
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // lets checked exceptions pass through methods that do not declare them
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
