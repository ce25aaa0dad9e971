/*
 * Supplier whose get dispatches on kind. Kinds 0 and 1 pass network and node to AbstractNetwork.b
 * and c. Any other kind, set to 2 by the two-argument constructor, passes value then network to d.
 * Casts happen only when get runs.
 */
package unnamed;

import com.google.common.base.Supplier;
import com.google.common.graph.AbstractNetwork;

public final class NetworkSupplier implements Supplier {

@Override
public final Object get() {
	switch (this.kind) {
		case 0:
			return AbstractNetwork.b((AbstractNetwork) this.network, this.value);
		case 1:
			return AbstractNetwork.c((AbstractNetwork) this.network, this.value);
		default:
			return AbstractNetwork.d(this.value, this.network);
	}
}

public final int kind;
public final Object network;
public final Object value;

	public NetworkSupplier(AbstractNetwork network, Object node, int kind) {
		this.kind = kind;
		this.network = network;
		this.value = node;
	}

	public NetworkSupplier(Object value, Object network) {
		this.kind = 2;
		this.value = value;
		this.network = network;
	}
}
