/*
 * Supplies one of the device's scaled fling velocity limits from a ViewConfiguration, chosen by a
 * mode fixed at construction.
 */
package unnamed;

import android.view.ViewConfiguration;

import androidx.core.util.Supplier;

public final class FlingVelocitySupplier implements Supplier {

	public final int mode;
	public final ViewConfiguration configuration;

	public FlingVelocitySupplier(ViewConfiguration configuration, int mode) {
		this.mode = mode;
		this.configuration = configuration;
	}

	@Override
	public Object get() {
		// mode 0 supplies the maximum fling velocity, any other the minimum
		switch (this.mode) {
			// The int result is autoboxed to an Integer because the raw Supplier returns Object.
			case 0: return this.configuration.getScaledMaximumFlingVelocity();
			default: return this.configuration.getScaledMinimumFlingVelocity();
		}

	}
}
