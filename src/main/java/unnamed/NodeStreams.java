/*
 * Gives a Stream over the nodes of an Element.ChildList.
 */
package unnamed;

import java.util.stream.Stream;

public abstract class NodeStreams {
    public static Stream streamOf(Element.ChildList list) {
        Stream stream = list.stream();
		return stream;
    }
}
