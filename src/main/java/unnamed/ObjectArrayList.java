/*
 * Plain ArrayList subclass that adds no behavior.
 */
package unnamed;

import java.util.ArrayList;

public final class ObjectArrayList extends ArrayList {}
