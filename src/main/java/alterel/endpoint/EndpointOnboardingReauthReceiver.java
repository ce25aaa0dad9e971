package alterel.endpoint;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import f0.android.AbstractApplication;
import f0.android.AndroidEnv;

import alterel.main.main.MainActivity;

import unnamed.AppState;
import unnamed.DrawableResIds;
import unnamed.NotificationChannels;
import unnamed.ToggleBroadcastReceiver;
import unnamed.StringResources;

public class EndpointOnboardingReauthReceiver extends ToggleBroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// The flag is set before the UI refresh so the refreshed screens see reauthentication as
		// required.
		EndpointPreferences.setOnboardingReauthRequired(1);
		AbstractApplication app = AndroidEnv.app;
		app.runUi(new AppState.UiRefresh());

		String channelId = NotificationChannels.alertChannelId;
		// The channel must exist before a notification is posted to it.
		NotificationChannels.ensureChannel(channelId);

		PendingIntent pendingIntent = PendingIntent.getActivity(app, 0,
				new Intent(app, MainActivity.class),
				PendingIntent.FLAG_IMMUTABLE);

		Notification notification =
				new NotificationCompat.Builder(app, channelId)
						.setContentTitle(AndroidEnv.resources.getString(StringResources.endpoint_onboarding_reauth_notification_title))
						.setContentText(AndroidEnv.resources.getString(StringResources.endpoint_error_onboarding_reauth_required))
						.setContentIntent(pendingIntent)
						.setSmallIcon(DrawableResIds.ic_notification)
						.setAutoCancel(true)
						.build();
		// The fixed id makes a repeat broadcast replace the earlier notification instead of adding
		// another.
		NotificationManagerCompat.from(app).notify(59837, notification);
	}
}
