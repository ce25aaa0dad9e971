package unnamed;

import java.util.HashMap;

/**
 * A profile preference page's validators (EmptySettingValidator), by preference key.
 */
public final class HandlerMap extends HashMap<String, Object> {
}
