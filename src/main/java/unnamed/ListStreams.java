/*
 * Static helper that returns a sequential Stream over the elements of a raw ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.stream.Stream;

public abstract class ListStreams {
    public static Stream toStream(ArrayList list) {
        return list.stream();
    }
}
