/*
 * Resolves and caches a display type name per class.
 */
package unnamed;

import java.io.Serializable;

public class TypeNameResolver implements Serializable {
    /**
     * Marked transient, so the cache is not written when this object is serialized.
     */
    public final transient LruCache cache = new LruCache(20, 200);

    /**
     * On a cache miss, asks the introspector for a name and falls back to the class's simple name
     * when that name is null or empty. Example: an anonymous class gets an empty simple name from
     * Java.
     */
    public final TypeName resolveTypeName(ThreadStateSwitch config, Class clazz) {
        CacheKey cacheKey = new CacheKey(clazz);
        LruCache cacheInst = cache;
        TypeName typeName = (TypeName) cacheInst.map.get(cacheKey);
        if (typeName != null) {
            return typeName;
        }
        JavaType type = config.introspectClass(clazz);
        TypeName displayName = config.getIntrospector().findTypeName(((ClassType) type).classInfo);
        if (displayName == null || displayName.simpleName.isEmpty()) {
            String cname = clazz.getSimpleName();
            displayName = TypeName.of(cname);
        }
        // The result is stored under a key built from the class, so later calls for that class
        // return without introspection.
        cacheInst.map.putValue(cacheKey, displayName, false);
        return displayName;
    }
}
