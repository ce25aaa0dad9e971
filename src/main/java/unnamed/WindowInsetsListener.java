/*
 * Insets listener whose kind picks the handling. Kind 0 delegates to
 * AbstractActivity.applyCutoutInsets, and any other kind lets the view apply the insets itself
 * through its own onApplyWindowInsets.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;


import f0.android.AbstractActivity;

public final class WindowInsetsListener
	implements View.OnApplyWindowInsetsListener {

	public final int kind;

	public WindowInsetsListener(int i) {

		this.kind = i;
	}

	@Override
	public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {

		switch (kind) {

			case 0:
				return AbstractActivity.applyCutoutInsets(view, windowInsets);
			default:
				return view.onApplyWindowInsets(windowInsets);
		}
	}
}
