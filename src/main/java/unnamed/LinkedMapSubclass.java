/*
 * Final raw LinkedHashMap subclass with no members of its own.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class LinkedMapSubclass extends LinkedHashMap
{
}
