/*
 * Looks up a required child in a parsed response. If the lookup returns null, it throws a
 * ResponseException that quotes the key and the raw body.
 */
package unnamed;

public abstract class ResponseExtractor {
    public static final MapperHelper helper = new MapperHelper();

    public static qe0 requireChild(final qe0 json, final String key, final String rawJson) {
        final qe0 value = json.h(key);

        if (value == null) {
            throw new ResponseException(PathStringHelpers.concatFiveStrings("Response body is incorrect. Can't extract a '", key, "' from this: '", rawJson, "'"), null);
        }

        return value;
    }
}
