package unnamed;

import java.util.HashMap;

/**
 * A preference page's handlers, by preference key: each checks the values of its key.
 */
public final class HandlerMap extends HashMap<String, EmptySettingValidator> {
}
