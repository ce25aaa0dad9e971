/*
 * Stores the launching intent's data string in a shared application field before letting the base
 * bring-to-front activity, built with this class and the start activity's controller, run its own
 * creation.
 */
package alterel.start.bringtofront;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import f0.android.bringtofront.AbstractBringToFrontActivity;

import alterel.app.AlteRelApplication;
import alterel.start.StartActivity;

public final class BringToFrontStartActivity extends AbstractBringToFrontActivity {
	public BringToFrontStartActivity() {
		super(BringToFrontStartActivity.class, StartActivity.CONTROLLER);
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		final Intent intent = getIntent();
		final String intentData = (intent != null ? intent.getDataString() : null);
		// An intent that is missing or has no data leaves any earlier stored value as it was.
		if (!TextUtils.isEmpty(intentData)) {
			AlteRelApplication.startIntentData = intentData;
		}

		super.onCreate(savedInstanceState);
	}
}
