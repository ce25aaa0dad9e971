/*
 * Writes the Map that a bean's any-getter member returns. serializeFields walks the entries
 * itself: it picks key and value serializers, skips filtered keys, suppressed nulls and empty
 * values, and hands each entry to the FieldWriter. serialize passes the whole map to the
 * MapSerializer, or to the fallback serializer when the given serializer was not a MapSerializer.
 * Both report a non-Map value through reportBadDefinition and write nothing when the member
 * returns null.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public class AnyGetterSerializer {
   public final AnnotatedMember anyGetterMethod;
   public ValueSerializer fallbackSerializer;
   public final PropertyHolder anyGetterProperty;
   public MapSerializer mapSerializer;

   public AnyGetterSerializer(PropertyHolder property, AnnotatedMember method, ValueSerializer serializer) {
      this.anyGetterMethod = method;
      this.anyGetterProperty = property;
      this.fallbackSerializer = serializer;
      // The MapSerializer cast is kept once here so both methods can tell whether per-entry
      // writing is possible; any other serializer leaves mapSerializer null and sends both methods
      // down the fallback path.
      if (serializer instanceof MapSerializer) {
         this.mapSerializer = (MapSerializer)serializer;
      }

   }

   public final void serializeFields(Object bean, JsonGenerator generator, SerializerProvider provider, FieldWriter writer) {
      AnnotatedMember method = this.anyGetterMethod;
      Object anyValue = method.getValue(bean);
      if (anyValue != null) {
         if (!(anyValue instanceof Map)) {
            provider.reportBadDefinition(this.anyGetterProperty.getType(), PathStringHelpers.concatFourStrings("Value returned by 'any-getter' (", method.getName(), "()) not java.util.Map but ", anyValue.getClass().getName()));
            throw null;
         } else {
            MapSerializer serializer = this.mapSerializer;
            if (serializer == null) {
               this.fallbackSerializer.serialize(anyValue, generator, provider);
            } else {
               Map map = (Map) anyValue;
               // One entry holder is created per call and overwritten for each entry, so the
               // writer sees fresh key, value and serializers on every write and should not hold
               // on to the object.
               MapEntryProperty entryProperty = new MapEntryProperty(serializer.keyType, serializer.valueType);
               boolean checkEmpty;
               // Empty values are skipped only when no emptyCheckOverride is set; any override
               // turns the isEmpty check off for every entry.
               if (MapSerializer.emptyCheckOverride == null) {
                  checkEmpty = true;
               } else {
                  checkEmpty = false;
               }

               for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                  Object key = entry.getKey();
                  // Keys matched by the key filter are left out entirely, before any serializer is
                  // looked up.
                  if (serializer.keyFilter != null && serializer.keyFilter.matches(key)) {
                     continue;
                  }

                  // A null key is written with the provider's null-key serializer instead of the
                  // map's key serializer.
                  ValueSerializer keySerializer = key == null ? provider.nullKeySerializer : serializer.keySerializer;
                  Object value = entry.getValue();
                  ValueSerializer valueSerializer;
                  if (value == null) {
                     // Null values are dropped when suppressNulls is set; otherwise they go
                     // through the provider's null-value serializer, which also bypasses the empty
                     // check.
                     if (serializer.suppressNulls) {
                        continue;
                     }

                     valueSerializer = provider.nullValueSerializer;
                  } else {
                     valueSerializer = serializer.valueSerializer;
                     if (valueSerializer == null) {
                        // Without a fixed value serializer, one is resolved from each value, so
                        // entries of different runtime types can get different serializers.
                        valueSerializer = serializer.resolveValueSerializer(provider, value);
                     }

                     if (checkEmpty && valueSerializer.isEmpty(provider, value)) {
                        continue;
                     }
                  }

                  entryProperty.key = key;
                  entryProperty.value = value;
                  entryProperty.keySerializer = keySerializer;
                  entryProperty.valueSerializer = valueSerializer;

                  try {
                     writer.write(bean, generator, provider, entryProperty);
                  } catch (Exception e) {
                     // Failures are wrapped with the map and the key text as the location;
                     // String.valueOf turns a null key into "null".
                     BeanSerializerBase.wrapAndThrow(provider, e, map, String.valueOf(key));
                     throw null;
                  }
               }
            }
         }
      }
   }

   public final void serialize(Object bean, JsonGenerator generator, SerializerProvider provider) {
      AnnotatedMember method = this.anyGetterMethod;
      Object anyValue = method.getValue(bean);
      if (anyValue != null) {
         if (!(anyValue instanceof Map)) {
            provider.reportBadDefinition(this.anyGetterProperty.getType(), PathStringHelpers.concatFourStrings("Value returned by 'any-getter' ", method.getName(), "() not java.util.Map but ", anyValue.getClass().getName()));
            throw null;
         } else {
            MapSerializer serializer = this.mapSerializer;
            if (serializer != null) {
               serializer.serializeFields((Map) anyValue, generator, provider);
            } else {
               this.fallbackSerializer.serialize(anyValue, generator, provider);
            }
         }
      }
   }
}
