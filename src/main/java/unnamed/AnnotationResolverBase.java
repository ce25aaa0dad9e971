/*
 * Resolves format and override settings for one property. It combines per-class configuration with
 * what the annotation introspector finds on the property's member. Subclasses supply getMember,
 * and the metadata is fixed at construction.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public abstract class AnnotationResolverBase implements PropertyHolder, Serializable {
    public transient List cache;
    public final ValueMetadata metadata;

    public AnnotationResolverBase(ValueMetadata valueMetadata) {
        // A null metadata is replaced by ValueMetadata.DEFAULT, so getMetadata never returns null.
        if (valueMetadata == null) {
            valueMetadata = ValueMetadata.DEFAULT;
        }
        this.metadata = valueMetadata;
    }

    @Override
    public final ValueFormat findFormat(MapperConfigBase mapperConfigBase, Class cls) {
        ValueFormat format = mapperConfigBase.getConfigOverride(cls);
        Introspector introspector = mapperConfigBase.getAnnotationIntrospector();
        ValueFormat memberFormat = null;
        if (introspector != null) {
            PropertyRef member = getMember();
            if (member != null) {
                memberFormat = introspector.findFormat(member);
            }
        }
        // There are four cases: neither format present gives DEFAULT_FORMAT, only one present
        // returns that one, and both present returns the class-level format merged with the
        // member's.
        if (format == null) {
            return memberFormat == null ? PropertyHolder.DEFAULT_FORMAT : memberFormat;
        } else {
            if (memberFormat == null) {
                return format;
            }
            return format.merge(memberFormat);
        }
    }

    @Override
    public final FormatOverrides findOverrides(MapperConfigBase mapperConfigBase, Class cls) {
        Introspector introspector = mapperConfigBase.getAnnotationIntrospector();
        AnnotatedItem member = getMember();
        // Without a member there is no property name to look up, so only the class default
        // override is used.
        if (member == null) {
            return mapperConfigBase.getDefaultOverride(cls);
        }
        FormatOverrides overrides = mapperConfigBase.findOverride(cls, member.getName());
        if (introspector == null) {
            return overrides;
        }
        FormatOverrides memberOverrides = introspector.findOverrides(member);
        // With no configured override, the introspected one is returned as is and may be null;
        // otherwise the configured override is merged with it.
        if (overrides == null) {
            return memberOverrides;
        }
        return overrides.merge(memberOverrides);
    }

    @Override
    public ValueMetadata getMetadata() {
        return this.metadata;
    }

    /**
     * Copies only the metadata; the transient cache starts out null in the copy.
     */
    public AnnotationResolverBase(AnnotationResolverBase source) {
        this.metadata = source.metadata;
    }
}
