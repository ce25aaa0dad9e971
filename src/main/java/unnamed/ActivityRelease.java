/*
 * When run, closes the held activity's dialog and then finishes it; with a null activity it does
 * nothing.
 */
package unnamed;

import f0.android.AbstractActivity;

public final class ActivityRelease extends BackgroundTask {
	public final AbstractActivity activity;
	
	public ActivityRelease(AbstractActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		AbstractActivity a = this.activity;
		if (a != null) {
			a.closeDialog();
			a.finish();
		}
	}
}
