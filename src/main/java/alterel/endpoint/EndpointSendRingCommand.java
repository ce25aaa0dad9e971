package alterel.endpoint;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import f0.android.AndroidEnv;

import alterel.app.AppSettings;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import belbedor.NativeEndpoint;

import unnamed.AccountStore;
import unnamed.ConnectionInfo;
import unnamed.NativeLoader;

public class EndpointSendRingCommand {
	public static SavedValues savedValues;

	/**
	 * Empty initial values make the first refresh see every field as changed and send an update.
	 */
	public static void initSavedValues() {
		savedValues = new SavedValues();
		savedValues.serial = "";
		savedValues.appVersion = AndroidEnv.versionName;
		savedValues.fctSerial = "";
		savedValues.mdmEnabled = false;
		savedValues.machineModel = Build.MODEL;
		savedValues.userPhotoSource = "";
		savedValues.localUid = "";
		savedValues.localIpAddress = "";
		savedValues.osVersion = AndroidEnv.isArcDevice() ? "ChromeOS " + Build.VERSION.RELEASE : "Android Phone " + Build.VERSION.RELEASE;
		savedValues.hasWebfilter = !AppSettings.debugMode;

		// Starts the refresh loop; each refresh worker enqueues the next one with a one minute
		// delay.
		WorkManager mgr = WorkManager.getInstance(AndroidEnv.app);
		OneTimeWorkRequest worker = new OneTimeWorkRequest.Builder(GetPublicIpandUpdateWorker.class)
				.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 60, TimeUnit.SECONDS)
				.addTag("endpoint_ring_command_on_refresh")
				.build();
		mgr.enqueue(worker);
	}

	/**
	 * Starts both ring commands: the on-start one, and the refresh loop with fresh saved values.
	 */
	public static void enqueue() {
		initSavedValues();
		enqueueRingOnStart();
	}

	public static void enqueueRingOnStart() {
		OneTimeWorkRequest worker = new OneTimeWorkRequest.Builder(SendRingCmdWorkerOnStart.class)
				.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 60, TimeUnit.SECONDS)
				.addTag("endpoint_ring_command_on_start")
				.build();

		WorkManager mgr = WorkManager.getInstance(AndroidEnv.app);
		// Unique work name means a new on-start request is appended to or replaces the pending one
		// rather than running in parallel.
		mgr.enqueueUniqueWork("endpoint_ring_command_on_start", ExistingWorkPolicy.APPEND_OR_REPLACE, worker);
	}

	public static void enqueueRingOnRefresh() {
		OneTimeWorkRequest worker = new OneTimeWorkRequest.Builder(GetPublicIpandUpdateWorker.class)
				.setInitialDelay(1, TimeUnit.MINUTES)
				.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 60, TimeUnit.SECONDS)
				.addTag("endpoint_ring_command_on_refresh")
				.build();
		WorkManager mgr = WorkManager.getInstance(AndroidEnv.app);
		mgr.enqueue(worker);
	}

	public static class SendRingCmdWorkerOnStart extends Worker {
		public SendRingCmdWorkerOnStart(@NonNull Context context, @NonNull WorkerParameters workerParams) {
			super(context, workerParams);
		}

		@Override
		public Result doWork() {
			if (NativeLoader.loaded) {
				if (NativeEndpoint.sendRingCmdOnStart()) {
					return Result.success();
				}
				// After more than three failed attempts the worker gives up; while the native
				// library is not loaded it keeps retrying.
				if (getRunAttemptCount() > 3) {
					return Result.failure();
				}
			}
			return Result.retry();
		}
	}

	public static class SendRingCmdWorkerOnRegister extends Worker {
		public SendRingCmdWorkerOnRegister(@NonNull Context context, @NonNull WorkerParameters workerParams) {
			super(context, workerParams);
		}

		@Override
		public Result doWork() {
			if (NativeLoader.loaded) {
				if (NativeEndpoint.sendRingCmdOnRegister()) {
					return Result.success();
				}
				if (getRunAttemptCount() > 3) {
					return Result.failure();
				}
			}
			return Result.retry();
		}
	}

	public static class GetPublicIpandUpdateWorker extends Worker {
		public GetPublicIpandUpdateWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
			super(context, workerParams);
		}

		@Override
		public Result doWork() {
			if (NativeLoader.loaded) {
				isStopped();

				String publicIp = NativeEndpoint.getPublicIP();
				// With no public IP it retries up to three times, then ends this run and schedules
				// the next refresh.
				if (TextUtils.isEmpty(publicIp)) {
					if (getRunAttemptCount() > 3) {
						enqueueRingOnRefresh();
						return Result.success();
					}
					return Result.retry();
				}
				// An IP change is saved and announced with a keep-alive even when unlicensed.
				if (!Objects.equals(Endpoint.getSavedPublicIp(), publicIp)) {
					EndpointPreferences.setExternalIp(publicIp);
					Endpoint.sendKeepAlive();
				}

				if (!Endpoint.isLicensed()) {
					enqueueRingOnRefresh();
					return Result.success();
				}

				// Each changed field is copied into savedValues, and one update is sent if
				// anything differed.
				boolean updateOnRefresh = false;
				if (!Objects.equals(savedValues.appVersion, AndroidEnv.versionName)) {
					savedValues.appVersion = AndroidEnv.versionName;
					updateOnRefresh = true;
				}
				if (!Objects.equals(savedValues.fctSerial, Endpoint.getAlteRelSerialNumber())) {
					savedValues.fctSerial = Endpoint.getAlteRelSerialNumber();
					updateOnRefresh = true;
				}
				if (savedValues.mdmEnabled != AppSettings.profileOwner) {
					savedValues.mdmEnabled = AppSettings.profileOwner;
					updateOnRefresh = true;
				}

				ConnectionInfo keyState = new ConnectionInfo();
				AccountStore.load(keyState);
				String webAccessToken = keyState.token;

				if (!Objects.equals(savedValues.userPhotoSource, webAccessToken)) {
					savedValues.userPhotoSource = webAccessToken;
					updateOnRefresh = true;
				}
				if (!Objects.equals(savedValues.localUid, Endpoint.getAlteRelUUID())) {
					savedValues.localUid = Endpoint.getAlteRelUUID();
					updateOnRefresh = true;
				}
				if (!Objects.equals(savedValues.localIpAddress, Endpoint.getLocalIp())) {
					savedValues.localIpAddress = Endpoint.getLocalIp();
					updateOnRefresh = true;
				}
				String newOSVersion =
						AndroidEnv.isArcDevice() ? "ChromeOS " + Build.VERSION.RELEASE : "Android Phone " + Build.VERSION.RELEASE;
				if (!Objects.equals(savedValues.osVersion, newOSVersion)) {
					savedValues.osVersion = newOSVersion;
					updateOnRefresh = true;
				}

				// A failed update retries this whole worker; fields already copied will not count
				// as changed on the retry.
				if (updateOnRefresh && !NativeEndpoint.sendRingCmdOnUpdate()) {
					return Result.retry();
				}
			}
			// Every successful path schedules the next refresh, keeping the loop running.
			enqueueRingOnRefresh();
			return Result.success();
		}
	}

	public static class SavedValues {
		public String serial;
		public String appVersion;
		public String fctSerial;
		public boolean mdmEnabled;
		public String machineModel;
		public String userPhotoSource;
		public String localUid;
		public String localIpAddress;
		public String osVersion;
		public boolean hasWebfilter;

		/**
		 * Instances are created only through initSavedValues.
		 */
		private SavedValues() {
		}

		@Override
		public String toString() {
			return "savedValues{" +
					"serial='" + serial + '\'' +
					", app_version='" + appVersion + '\'' +
					", fct_serial='" + fctSerial + '\'' +
					", mdm_enabled='" + mdmEnabled + '\'' +
					", machine_model='" + machineModel + '\'' +
					", user_photo_source='" + userPhotoSource + '\'' +
					", local_uid='" + localUid + '\'' +
					", local_ip_address='" + localIpAddress + '\'' +
					", os_version='" + osVersion + '\'' +
					", has_webfilter='" + hasWebfilter + '\'' +
					'}';
		}
	}
}
