/*
 * Collects the parts of a bean serializer (properties, optional filtered properties, any-getter,
 * object-id writer and an access member) and turns them into a BeanSerializer in build. build
 * first makes the accessors reachable according to the config's typing features, then checks that
 * filteredProperties lines up with properties. The copy constructor assigns every reference from
 * its source, so the list and arrays are shared with it rather than duplicated.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class BeanSerializerBuilder {
    public static final BasePropertyWriter[] NO_PROPERTIES = new BasePropertyWriter[0];
    public final JavaType beanType;
    public SerializationConfig config;
    public AnyGetterSerializer anyGetter;
    public BasePropertyWriter[] filteredProperties;
    public Object filterId;
    public ObjectIdWriter objectIdWriter;
    public AnnotatedMember member = null;
    /**
     * Starts as an immutable empty list, so it has to be replaced by a fresh list before anything
     * is added.
     */
    public List properties = Collections.emptyList();

    public BeanSerializerBuilder(JavaType beanType) {
        this.beanType = beanType;
    }

    public final BeanSerializer build() {
        BasePropertyWriter[] filtered;
        // The access member and the property members are adjusted only when
        // CAN_OVERRIDE_ACCESS_MODIFIERS is on, while the any-getter accessor is adjusted whenever
        // an any-getter is present.
        if (this.member != null && this.config.isEnabled(TypingFeature.CAN_OVERRIDE_ACCESS_MODIFIERS)) {
            this.member.fixAccess(this.config.isEnabled(TypingFeature.OVERRIDE_PUBLIC_ACCESS_MODIFIERS));
        }
        if (this.anyGetter != null) {
            this.anyGetter.accessor.fixAccess(this.config.isEnabled(TypingFeature.OVERRIDE_PUBLIC_ACCESS_MODIFIERS));
        }
        // A bean with no properties, no any-getter and no object-id writer yields null rather than
        // a serializer.
        if (this.properties == null || this.properties.isEmpty()) {
            if (this.anyGetter == null && this.objectIdWriter == null) {
                return null;
            }
            filtered = NO_PROPERTIES;
        } else {
            filtered = (BasePropertyWriter[]) this.properties.toArray(new BasePropertyWriter[this.properties.size()]);
            if (this.config.isEnabled(TypingFeature.CAN_OVERRIDE_ACCESS_MODIFIERS)) {
                for (BasePropertyWriter method : filtered) {
                    method.member.fixAccess(this.config.isEnabled(TypingFeature.OVERRIDE_PUBLIC_ACCESS_MODIFIERS));
                }
            }
        }
        // filteredProperties must be null or exactly as long as properties; with 3 properties and
        // 2 filtered entries this throws, reporting (3) and (2).
        if (this.filteredProperties != null && this.filteredProperties.length != this.properties.size()) {
            String pattern = "Mismatch between `properties` size (%d), `filteredProperties` (%s): should have as many (or `null` for latter)";
            Object[] objArr = new Object[2];
            objArr[0] = Integer.valueOf(this.properties.size());
            objArr[1] = Integer.valueOf(this.filteredProperties.length);
            throw new IllegalStateException(String.format(pattern, objArr));
        }
        return new BeanSerializer(this.beanType.beanClass, this, filtered, this.filteredProperties);
    }

    public BeanSerializerBuilder(BeanSerializerBuilder src) {
        this.beanType = src.beanType;
        this.config = src.config;
        this.properties = src.properties;
        this.filteredProperties = src.filteredProperties;
        this.anyGetter = src.anyGetter;
        this.filterId = src.filterId;
        this.member = src.member;
        this.objectIdWriter = src.objectIdWriter;
    }
}
