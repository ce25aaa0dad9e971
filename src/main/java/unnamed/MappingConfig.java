/*
 * Immutable configuration holding feature bit sets, injectable values, a node factory, a type
 * resolver and a property inclusion on top of what MapperConfigBase2 holds. Each change makes a
 * new instance through a copy constructor, which copies every field from src except the one it
 * replaces and passes the rest to the matching super constructor. hasFeature tests the
 * deserialization bits, getPropertyInclusion falls back to a default when none is set, and
 * isUnwrapRootValue lets a configured root name decide before the feature bit.
 */
package unnamed;

import java.io.Serializable;

public final class MappingConfig extends MapperConfigBase2
	implements Serializable
{
	/**
	 * Computed once at class load from the DeserializationFeature flags by countEnabledFlags;
	 * every instance made by the first public constructor starts from this value.
	 */
	public static final int DEFAULT_FEATURES2 = MapperConfigBase.countEnabledFlags(DeserializationFeature.class);
	/**
	 * Bit set of DeserializationFeature masks, read by hasFeature.
	 */
	public final int features2;
	/**
	 * All fields are final, so every constructor below must assign each of them; a field added
	 * here needs an assignment in all of them or the class will not compile.
	 */
	public final InjectableValues injectableValues;
	public final NodeFactory nodeFactory;
	public final ConversionConfig typeResolver;
	public final Inclusion propertyInclusion;
	public final int serializationFeatures;
	public final int parserFeatures;
	public final int generatorFeatures;
	public final int formatFeatures;
	
	/**
	 * Base constructor: features2 takes the class default, the four other feature sets are zero,
	 * no injectable values or property inclusion are set, and the shared NodeFactory.instance is
	 * used.
	 */
	public MappingConfig(SettingsBundle bundle, ClassIntrospector ci, AnnotationIntrospector ai, TypeNameResolver rootNames, SerializerSettings ss, ConversionConfig tr, DualMask filters)
	{
		super(bundle, ci, ai, rootNames, ss, filters);
		features2 = DEFAULT_FEATURES2;
		injectableValues = null;
		nodeFactory = NodeFactory.instance;
		propertyInclusion = null;
		typeResolver = tr;
		serializationFeatures = parserFeatures = generatorFeatures = formatFeatures = 0;
	}
	
	/**
	 * Copy that replaces the mapper features through super and all five int feature sets at once;
	 * withOffset uses it to change only the mapper features.
	 */
	private MappingConfig(MappingConfig src, long mapperFeatures, int deserFeatures, int serFeatures, int parserFeatures, int generatorFeatures, int formatFeatures)
	{
		super(src, mapperFeatures);
		this.features2 = deserFeatures;
		this.injectableValues = src.injectableValues;
		this.nodeFactory = src.nodeFactory;
		this.typeResolver = src.typeResolver;
		this.propertyInclusion = src.propertyInclusion;
		this.serializationFeatures = serFeatures;
		this.parserFeatures = parserFeatures;
		this.generatorFeatures = generatorFeatures;
		this.formatFeatures = formatFeatures;
	}
	
	/**
	 * Copy that swaps the introspectors, root-name resolver, serializer settings and type
	 * resolver, and keeps every feature set and the node factory from src.
	 */
	public MappingConfig(MappingConfig src, ClassIntrospector ci, AnnotationIntrospector ai, TypeNameResolver rootNames, SerializerSettings ss, ConversionConfig tr)
	{
		super(src, ci, ai, rootNames, ss);
		features2 = src.features2;
		injectableValues = src.injectableValues;
		nodeFactory = src.nodeFactory;
		propertyInclusion = src.propertyInclusion;
		typeResolver = tr;
		serializationFeatures = src.serializationFeatures;
		parserFeatures = src.parserFeatures;
		generatorFeatures = src.generatorFeatures;
		formatFeatures = src.formatFeatures;
	}
	
	private MappingConfig(MappingConfig src, ClassIntrospector ci)
	{
		super(src, ci);
		features2 = src.features2;
		injectableValues = src.injectableValues;
		nodeFactory = src.nodeFactory;
		typeResolver = src.typeResolver;
		propertyInclusion = src.propertyInclusion;
		serializationFeatures = src.serializationFeatures;
		parserFeatures = src.parserFeatures;
		generatorFeatures = src.generatorFeatures;
		formatFeatures = src.formatFeatures;
	}
	
	private MappingConfig(MappingConfig src, SettingsBundle bundle)
	{
		super(src, bundle);
		features2 = src.features2;
		injectableValues = src.injectableValues;
		nodeFactory = src.nodeFactory;
		typeResolver = src.typeResolver;
		propertyInclusion = src.propertyInclusion;
		serializationFeatures = src.serializationFeatures;
		parserFeatures = src.parserFeatures;
		generatorFeatures = src.generatorFeatures;
		formatFeatures = src.formatFeatures;
	}
	
	/**
	 * This copy and the Inclusion and InjectableValues copies pass only src to super, so the base
	 * fields stay as in src and only the one field named by the parameter changes.
	 */
	private MappingConfig(MappingConfig src, NodeFactory nf)
	{
		super(src);
		features2 = src.features2;
		injectableValues = src.injectableValues;
		nodeFactory = nf;
		typeResolver = src.typeResolver;
		propertyInclusion = src.propertyInclusion;
		serializationFeatures = src.serializationFeatures;
		parserFeatures = src.parserFeatures;
		generatorFeatures = src.generatorFeatures;
		formatFeatures = src.formatFeatures;
	}
	
	private MappingConfig(MappingConfig src, Inclusion incl)
	{
		super(src);
		features2 = src.features2;
		injectableValues = src.injectableValues;
		nodeFactory = src.nodeFactory;
		typeResolver = src.typeResolver;
		propertyInclusion = incl;
		serializationFeatures = src.serializationFeatures;
		parserFeatures = src.parserFeatures;
		generatorFeatures = src.generatorFeatures;
		formatFeatures = src.formatFeatures;
	}
	
	private MappingConfig(MappingConfig src, InjectableValues iv)
	{
		super(src);
		features2 = src.features2;
		injectableValues = iv;
		nodeFactory = src.nodeFactory;
		typeResolver = src.typeResolver;
		propertyInclusion = src.propertyInclusion;
		serializationFeatures = src.serializationFeatures;
		parserFeatures = src.parserFeatures;
		generatorFeatures = src.generatorFeatures;
		formatFeatures = src.formatFeatures;
	}
	
	private MappingConfig(MappingConfig src, TypeName rootName)
	{
		super(src, rootName);
		features2 = src.features2;
		injectableValues = src.injectableValues;
		nodeFactory = src.nodeFactory;
		typeResolver = src.typeResolver;
		propertyInclusion = src.propertyInclusion;
		serializationFeatures = src.serializationFeatures;
		parserFeatures = src.parserFeatures;
		generatorFeatures = src.generatorFeatures;
		formatFeatures = src.formatFeatures;
	}
	
	private MappingConfig(MappingConfig src, Class<?> view)
	{
		super(src, view);
		features2 = src.features2;
		injectableValues = src.injectableValues;
		nodeFactory = src.nodeFactory;
		typeResolver = src.typeResolver;
		propertyInclusion = src.propertyInclusion;
		serializationFeatures = src.serializationFeatures;
		parserFeatures = src.parserFeatures;
		generatorFeatures = src.generatorFeatures;
		formatFeatures = src.formatFeatures;
	}
	
	public MappingConfig(MappingConfig src, ConfigOverrides co)
	{
		super(src, co);
		features2 = src.features2;
		injectableValues = src.injectableValues;
		nodeFactory = src.nodeFactory;
		typeResolver = src.typeResolver;
		propertyInclusion = src.propertyInclusion;
		serializationFeatures = src.serializationFeatures;
		parserFeatures = src.parserFeatures;
		generatorFeatures = src.generatorFeatures;
		formatFeatures = src.formatFeatures;
	}
	
	public MappingConfig(MappingConfig src, AnnotationIntrospector ai)
	{
		super(src, ai);
		features2 = src.features2;
		injectableValues = src.injectableValues;
		nodeFactory = src.nodeFactory;
		typeResolver = src.typeResolver;
		propertyInclusion = src.propertyInclusion;
		serializationFeatures = src.serializationFeatures;
		parserFeatures = src.parserFeatures;
		generatorFeatures = src.generatorFeatures;
		formatFeatures = src.formatFeatures;
	}
	
	public MappingConfig(MappingConfig src, DualMask ci)
	{
		super(src, ci);
		features2 = src.features2;
		injectableValues = src.injectableValues;
		nodeFactory = src.nodeFactory;
		typeResolver = src.typeResolver;
		propertyInclusion = src.propertyInclusion;
		serializationFeatures = src.serializationFeatures;
		parserFeatures = src.parserFeatures;
		generatorFeatures = src.generatorFeatures;
		formatFeatures = src.formatFeatures;
	}
	
	/**
	 * A null propertyInclusion, which the base constructor sets, makes this return
	 * Inclusion.DEFAULT_INCLUSION.
	 */
	@Override
	public final Inclusion getPropertyInclusion()
	{
		return (propertyInclusion == null)
			? Inclusion.DEFAULT_INCLUSION : propertyInclusion;
	}
	
	/**
	 * Returns a new config with the given mapper flags and every other feature set copied from
	 * this one; this instance is left unchanged.
	 */
	public final MapperConfigBase2 withOffset(long flags)
	{
		return new MappingConfig(this, flags, this.features2, this.serializationFeatures, this.parserFeatures, this.generatorFeatures, this.formatFeatures);
	}
	
	/**
	 * True if any bit of the feature's mask is set. With features2 of 5 (binary 101), a mask of 4
	 * gives 4, so true, and a mask of 2 gives 0, so false.
	 */
	public final boolean hasFeature(DeserializationFeature f)
	{
		return (features2 & f.mask) != 0;
	}
	
	/**
	 * An empty configured name turns unwrapping off even when UNWRAP_ROOT_VALUE is set; the
	 * feature bit is read only when rootNameHandler is null.
	 */
	public final boolean isUnwrapRootValue()
	{
        if (rootNameHandler != null) {
            // an explicitly configured root name takes precedence over the feature flag
            return !rootNameHandler.isEmpty();
        }
        return hasFeature(DeserializationFeature.UNWRAP_ROOT_VALUE);
    }
}
