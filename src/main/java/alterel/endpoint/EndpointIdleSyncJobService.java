package alterel.endpoint;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import f0.android.AbstractApplication;
import f0.android.AndroidEnv;

import alterel.app.AppSettings;

import java.util.concurrent.TimeUnit;

import unnamed.BaseAsyncTask;

/**
 * Periodic job that sends an endpoint keep-alive while the device is idle.
 */
public final class EndpointIdleSyncJobService extends JobService {

	private static final int JOB_ID = 845;
	private static final long JOB_PERIOD_MINUTES = 15;

	public static void schedule() {
		if (AppSettings.testMode) {
			return;
		}
		AbstractApplication app = AndroidEnv.app;
		ComponentName component = new ComponentName(app, EndpointIdleSyncJobService.class);
		JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, component);
		// Runs every 15 minutes with a 1 minute flex window, so it fires within the last minute of
		// each period.
		builder.setPeriodic(TimeUnit.MINUTES.toMillis(JOB_PERIOD_MINUTES), TimeUnit.MINUTES.toMillis(1));
		builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
		JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
		scheduler.schedule(builder.build());
	}

	@Override
	public boolean onStartJob(JobParameters params) {
		// Skipped in test mode, when not registered, or while the screen is interactive; returning
		// false marks the job as already done.
		if (AppSettings.testMode || !Endpoint.isRegistered() || AndroidEnv.powerManager.isInteractive()) {
			return false;
		}
		AbstractApplication.run(new KeepAliveTask(params), new Void[0]);
		// Returning true keeps the job open until the task calls jobFinished after the keep-alive.
		return true;
	}

	@Override
	public boolean onStopJob(JobParameters params) {
		return false;
	}

	public class KeepAliveTask extends BaseAsyncTask<Void, Void, Void> {

		public final JobParameters jobParameters;

		public KeepAliveTask(JobParameters params) {
			jobParameters = params;
		}

		@Override
		public final Void doInBackground(Void... params) {
			Endpoint.sendKeepAlive();
			return null;
		}

		@Override
		public final void onPostExecute(Void result) {
			// Reports completion without rescheduling; the periodic schedule triggers the next
			// run.
			EndpointIdleSyncJobService.this.jobFinished(jobParameters, false);
		}
	}
}
