/*
 * Guava Supplier that calls one of two static AbstractNetwork helpers on the stored source object,
 * chosen by kind.
 */
package unnamed;

import com.google.common.base.Supplier;
import com.google.common.graph.AbstractNetwork;

public final class NetworkSupplier2 implements Supplier {

    public final int kind;
    public final Object source;

    public NetworkSupplier2(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object get() {
        // Kind 0 calls e; every other kind, including negative ones, calls g.
        switch (this.kind) {
            case 0:
                return AbstractNetwork.e(this.source);
            default:
                return AbstractNetwork.g(this.source);
        }
    }
}
