/*
 * Runs the platform VPN service in the foreground with one notification shared for the whole
 * process, and registers itself in the shared AppServices state while alive. On creation it
 * records itself and the current connection under AppServices.lock. On destroy or revoke it goes
 * through stopService, which disconnects and unbinds that connection, cancels the notification and
 * stops the service. Each start command brings it to the foreground again and asks to be restarted
 * if killed.
 */
package alterel.vpn.service;

import android.app.Notification;
import android.content.Intent;
import android.os.IBinder;

import f0.android.AndroidEnv;

import unnamed.AppServices;
import unnamed.AppState2;
import unnamed.ConnectionAction;
import unnamed.LocalBinder;
import unnamed.NotificationConfig;
import unnamed.NotificationFactory;
import unnamed.StringResources;

public final class VpnService extends android.net.VpnService {
	public static final int SERVICE_NOTIFICATION_ID = 0x7b;
	/**
	 * Built from the application context when the class loads, so the service can be stopped
	 * without an instance.
	 */
	public static final Intent SERVICE_INTENT = new Intent(AndroidEnv.app, VpnService.class);
	public static final int SAML_AUTOCONNECT_NOTIFICATION_ID = 0x141;

	private final String tag;
	private static final IBinder binder = new LocalBinder();
	/**
	 * Created once at class load and reused by every startForeground call.
	 */
	private static final Notification foregroundNotification = createForegroundNotification();

	private AppState2 controller;

	{
		tag = "TAG";
	}

	private static Notification createForegroundNotification() {
		final NotificationConfig config = new NotificationConfig();
		return NotificationFactory.createNotification(config, StringResources.app_name, null, config.statusColor, true, false);
	}

	private static void cancelNotification() {
		AndroidEnv.notificationManager.cancel(SERVICE_NOTIFICATION_ID);
	}

	private void startForegroundNotification() {
		startForeground(SERVICE_NOTIFICATION_ID, foregroundNotification);
	}

	/**
	 * Either argument may be null: a null state skips the disconnect and unbinding, and a null
	 * service skips the stop on the instance. The notification cancel and the context-level stop
	 * always run, and any Throwable from that last stop is ignored.
	 */
	public static void stopService(VpnService svc, AppState2 appState) {
		if (appState != null) {
			appState.dispatch(ConnectionAction.DISCONNECT);
			appState.controller.releaseBinding();
		}
		cancelNotification();
		if (svc != null) {
			svc.stopForeground(true);
			svc.stopSelf();
		}
		try {
			AndroidEnv.app.stopService(SERVICE_INTENT);
		} catch (Throwable _ignore) {
		}
	}

	@Override public String toString() {
		return super.toString();
	}

	@Override public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override public void onCreate() {
		super.onCreate();
		synchronized (AppServices.lock) {
			AppServices.vpnService = this;
			controller = AppServices.currentConnection;
		}
	}

	@Override public void onDestroy() {
		VpnService.stopService(this, controller);
		synchronized (AppServices.lock) {
			// Clears the shared reference only while it still points to this instance, so a newer
			// service that has already registered stays in place.
			if (this == AppServices.vpnService) {
				AppServices.vpnService = null;
			}
		}
		super.onDestroy();
	}

	@Override public void onRevoke() {
		VpnService.stopService(this, controller);
		super.onRevoke();
	}

	@Override public int onStartCommand(Intent intent, int flags, int startId) {
		startForegroundNotification();
		return START_STICKY;
	}
}
