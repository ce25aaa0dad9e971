package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.ViewGroupCompat;

import f0.android.AbstractActivity;

/**
 * Kind 0 uses the activity's inset handling, any other kind uses the view group compatibility
 * handling.
 */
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
				return AbstractActivity.applyInsets(view, windowInsets);
			default:
				return ViewGroupCompat.b(view, windowInsets);
		}
	}
}
