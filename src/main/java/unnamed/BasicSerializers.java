/*
 * Picks a ClassType for a member type when serializing, deserializing, creating or building. Each
 * entry point except forBuilder first tries findSimpleSerializer, which returns shared cached
 * types for a few primitives, their boxes, String and Object. The serialization, deserialization
 * and creation paths then try findCollectionSerializer for plain Collection and Map classes.
 * Anything left goes through buildType, which walks the supertypes and resolves class annotations
 * into a BeanDescription, and, except in forClassAnnotations, through buildSerializer, which wraps
 * that description with a ValueSerializer from the config's accessor naming. forSerialization
 * differs from forDeserialization and forCreation only in passing true as the typing flag.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class BasicSerializers extends SerializerFactory implements Serializable {
    /**
     * Shared ClassTypes built once in the static block with a null config; findSimpleSerializer
     * returns these same instances, so primitive int and Integer both map to intType.
     */
    public static final ClassType booleanType;
    public static final ClassType intType;
    public static final ClassType longType;
    public static final ClassType objectType;
    public static final ClassType stringType;

    /**
     * The class holds no state of its own here, so copy simply builds a new instance.
     */
    @Override
    public final BasicSerializers copy() {
        return new BasicSerializers();
    }

    static {
        // Each cached type pairs a bare BeanDescription with a SimpleType of the same class, so no
        // supertype or annotation scan is done for them.
        stringType = ClassType.create(new BeanDescription(String.class), SimpleType.of(String.class), null);
        Class<Boolean> cls = Boolean.TYPE;
        booleanType = ClassType.create(new BeanDescription(cls), SimpleType.of(cls), null);
        Class<Integer> cls2 = Integer.TYPE;
        intType = ClassType.create(new BeanDescription(cls2), SimpleType.of(cls2), null);
        Class<Long> cls3 = Long.TYPE;
        longType = ClassType.create(new BeanDescription(cls3), SimpleType.of(cls3), null);
        objectType = ClassType.create(new BeanDescription(Object.class), SimpleType.of(Object.class), null);
    }

    /**
     * Returns a ClassType only for a non-array container member whose raw class passes
     * ClassUtil.isPlainType and is a Collection or Map; the same MapperConfigBase2 serves as both
     * config and resolver for buildType. Any other member yields null, so callers fall through to
     * the bean path.
     */
    public static ClassType findCollectionSerializer(MapperConfigBase2 mapperConfig, AnnotatedMember2 writer) {
        if (writer.isContainerType() && !(writer instanceof ArrayType)) {
            Class<?> cls = writer.rawClass;
            if (ClassUtil.isPlainType(cls) && (Collection.class.isAssignableFrom(cls) || Map.class.isAssignableFrom(cls))) {
                // skip nested or anonymous classes, whose names contain '$'
                if (cls.toString().indexOf(36) <= 0) {
                    return ClassType.create(buildType(mapperConfig, writer, mapperConfig), writer, mapperConfig);
                }
                return null;
            }
            return null;
        }
        return null;
    }

    /**
     * For an ArrayType member, a bare BeanDescription is returned when there is no config or the
     * config's serializerFactory finds nothing for the raw class; otherwise, and for every other
     * member, a BeanBuilder gathers the supertype chain and the merged class annotations into a
     * full description.
     */
    public static BeanDescription buildType(MapperConfigBase config, AnnotatedMember2 member, ClassResolver resolver) {
        if (member instanceof ArrayType) {
            Class<?> cls = member.rawClass;
            if (config == null) {
                return new BeanDescription(cls);
            }
            if (((MapperConfigBase2) config).serializerFactory.find(cls) == null) {
                return new BeanDescription(cls);
            }
        }
        BeanBuilder builder = new BeanBuilder(config, member, resolver);
        // Left empty for Object itself; for an interface it receives the super-interfaces and for
        // a class the superclasses, as added by BeanBuilder.
        ArrayList<AnnotatedMember2> superTypes = new ArrayList<>(8);
        AnnotatedMember2 type = builder.type;
        if (!type.hasRawClass(Object.class)) {
            if (type.rawClass.isInterface()) {
                BeanBuilder.addSuperInterfaces(type, superTypes, false);
            } else {
                BeanBuilder.addSuperTypes(type, superTypes, false);
            }
        }
        // Annotations are resolved over the collected supertypes, so this has to run after the
        // list is filled.
        ClassAnnotations annotations = builder.resolveClassAnnotations(superTypes);
        TypeFactory typeFactory = builder.mapperConfig.config.typeFactory;
        AnnotationInspector inspector = builder.inspector;
        ClassResolver mixins = builder.resolver;
        AnnotatedMember2 builtType = builder.type;
        Class rawClass = builder.rawClass;
        Class primaryMixin = builder.primaryMixin;
        TypeBindings bindings = builder.bindings;
        boolean collectAnnotations = builder.collectAnnotations;
        return new BeanDescription(builtType, rawClass, superTypes, primaryMixin, annotations, bindings, inspector, mixins, typeFactory, collectAnnotations);
    }

    /**
     * Builds the description first, then asks the config's accessor naming for a ValueSerializer:
     * forRecord when ClassUtil.isContainer accepts the raw class, forPojo otherwise. typingEnabled
     * is passed through to BeanSerializerBase unchanged.
     */
    public static BeanSerializerBase buildSerializer(MapperConfigBase2 mapperConfig, AnnotatedMember2 writer, MapperConfigBase2 resolver, boolean typingEnabled) {
        ValueSerializer ser;
        BeanDescription descr = buildType(mapperConfig, writer, resolver);
        if (ClassUtil.isContainer(writer.rawClass)) {
            ser = mapperConfig.config.accessorNaming.forRecord(mapperConfig, descr);
        } else {
            ser = mapperConfig.config.accessorNaming.forPojo(mapperConfig, descr);
        }
        return new BeanSerializerBase(mapperConfig, typingEnabled, writer, descr, ser);
    }

    /**
     * Maps by exact class identity: Long.TYPE and Long.class both give longType, while char or
     * Double give null. Subtypes of JsonNode get a fresh ClassType with a bare description rather
     * than a cached one.
     */
    public static ClassType findSimpleSerializer(MapperConfigBase config, AnnotatedMember2 writer) {
        Class<?> cls = writer.rawClass;
        if (cls.isPrimitive()) {
            if (cls != Integer.TYPE) {
                if (cls == Long.TYPE) {
                    return longType;
                }
                if (cls == Boolean.TYPE) {
                    return booleanType;
                }
                return null;
            }
            return intType;
        } else if (ClassUtil.isPlainType(cls)) {
            if (cls == Object.class) {
                return objectType;
            }
            if (cls == String.class) {
                return stringType;
            }
            if (cls == Integer.class) {
                return intType;
            }
            if (cls == Long.class) {
                return longType;
            }
            if (cls == Boolean.class) {
                return booleanType;
            }
            return null;
        } else if (JsonNode.class.isAssignableFrom(cls)) {
            return ClassType.create(new BeanDescription(cls), writer, config);
        } else {
            return null;
        }
    }

    @Override
    public final ClassType forClassAnnotations(MapperConfigBase config, AnnotatedMember2 cls, MapperConfigBase mappingConfig) {
        ClassType ser = findSimpleSerializer(config, cls);
        return ser == null ? ClassType.create(buildType(config, cls, mappingConfig), cls, config) : ser;
    }

    @Override
    public final ClassType forDeserialization(MappingConfig beanSerializer, AnnotatedMember2 cls, MappingConfig mapperConfig) {
        ClassType ser = findSimpleSerializer(beanSerializer, cls);
        if (ser == null && (ser = findCollectionSerializer(beanSerializer, cls)) == null) {
            return new ClassType(buildSerializer(beanSerializer, cls, mapperConfig, false));
        }
        return ser;
    }

    @Override
    public final ClassType forCreation(MappingConfig beanSerializer, AnnotatedMember2 cls, MappingConfig mapperConfig) {
        ClassType ser = findSimpleSerializer(beanSerializer, cls);
        if (ser == null && (ser = findCollectionSerializer(beanSerializer, cls)) == null) {
            return new ClassType(buildSerializer(beanSerializer, cls, mapperConfig, false));
        }
        return ser;
    }

    @Override
    public final ClassType forBuilder(MappingConfig beanSerializer, AnnotatedMember2 cls, ClassResolver mapperConfig, JavaType typeHint) {
        BeanDescription descr = buildType(beanSerializer, cls, mapperConfig);
        ValueSerializer ser = beanSerializer.config.accessorNaming.forBuilder(beanSerializer, descr);
        return new ClassType(new BeanSerializerBase(beanSerializer, false, cls, descr, ser));
    }

    @Override
    public final ClassType forSerialization(SerializationConfig beanSerializer, AnnotatedMember2 cls, SerializationConfig mapperConfig) {
        ClassType ser = findSimpleSerializer(beanSerializer, cls);
        if (ser == null && (ser = findCollectionSerializer(beanSerializer, cls)) == null) {
            return new ClassType(buildSerializer(beanSerializer, cls, mapperConfig, true));
        }
        return ser;
    }
}
