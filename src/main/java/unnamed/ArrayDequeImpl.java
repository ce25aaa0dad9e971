/*
 * Final raw ArrayDeque subclass that adds no members; all behavior is inherited.
 */
package unnamed;

import java.util.ArrayDeque;

public final class ArrayDequeImpl extends ArrayDeque
{
}
