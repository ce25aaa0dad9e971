/*
 * Guava Function that applies one of four operations to its input, chosen by kind, with target
 * serving as the receiver or the first argument.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.google.common.escape.Escaper;
import com.google.common.graph.AbstractValueGraph;
import com.google.common.graph.EndpointPair;
import com.google.common.graph.ValueGraph;

import java.util.Map;

public final class GuavaFunctionAdapter implements Function {

    public final int kind;
    public final Object target;

    /**
     * Takes the target first and the kind second. The target's type must match the kind, or apply
     * fails on its cast.
     */
    public GuavaFunctionAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        // Kind 0 calls AbstractValueGraph.e on a graph and an endpoint pair. Kind 1 escapes a
        // String. Kind 2 calls Maps.d on an entry transformer and an entry. Any other kind returns
        // the multimap's collection for the key.
        switch (this.kind) {
            case 0:
                return AbstractValueGraph.e((ValueGraph) this.target, (EndpointPair) obj);
            case 1:
                return ((Escaper) this.target).escape((String) obj);
            case 2:
                return Maps.d((Maps.EntryTransformer) this.target, (Map.Entry) obj);
            default:
                return ((Multimap) this.target).get(obj);
        }
    }
}
