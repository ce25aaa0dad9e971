/*
 * An ArrayList subclass that adds no members, so it behaves as ArrayList.
 */
package unnamed;

import java.util.ArrayList;

public class ItemList extends ArrayList {
}
