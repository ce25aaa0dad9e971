/*
 * Base for named preferences whose equality and hash code depend only on key, with a null key
 * treated as empty; name plays no part in either.
 */
package unnamed;

public abstract class AppPreferences
{
    public final String key;
    public final String name;

    public AppPreferences(String displayName, String preferenceKey) {
        name = displayName;
        key = preferenceKey;
    }

    @Override
    public final boolean equals(Object o) {
        // o must be an instance of this object's runtime class, a subclass included, before the
        // keys are compared.
        if (getClass().isInstance(o)) {
            return StringUtils.nullToEmpty(key).equals(StringUtils.nullToEmpty(((AppPreferences) o).key));
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return StringUtils.nullToEmpty(key).hashCode();
    }
}
