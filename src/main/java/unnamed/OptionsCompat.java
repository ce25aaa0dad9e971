/*
 * Static wrappers that each make one platform call and return its result. They allow background
 * activity starts, share the sender's identity, scope a job scheduler to a fixed namespace, and
 * send a broadcast with an options bundle.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.BroadcastOptions;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class OptionsCompat {
    public static ActivityOptions allowBackgroundActivityStart(ActivityOptions options) {
        return options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
    }

    public static BroadcastOptions withShareIdentity(BroadcastOptions bOptions) {
        return bOptions.setShareIdentityEnabled(true);
    }

    public static JobScheduler forWorkManagerNamespace(JobScheduler jobScheduler) {
        return jobScheduler.forNamespace("androidx.work.systemjobscheduler");
    }

    public static void sendBroadcastWithOptions(Context context, Intent intent, Bundle bundle) {
        // A null permission means receivers need no permission.
        context.sendBroadcast(intent, null, bundle);
    }
}
