package alterel.endpoint;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import f0.android.AbstractApplication;
import f0.android.AndroidEnv;

import alterel.main.main.MainActivity;

import unnamed.DrawableResIds;
import unnamed.NotificationChannels;
import unnamed.StringResources;

public class EndpointService extends Service {

    private static final int NOTIFICATION_ID = 696;
    public static final Intent ENDPOINT_SERVICE_INTENT = new Intent(AndroidEnv.app, EndpointService.class);

    @Override
    public void onCreate() {
      super.onCreate();
    }

    @Override
    public void onDestroy() {
      super.onDestroy();
    }

    /**
     * Every start promotes the service to the foreground with an ongoing notification.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String channelId = NotificationChannels.serviceChannelId;
        NotificationChannels.ensureChannel(channelId);

        AbstractApplication app = AndroidEnv.app;

        // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions; tapping opens
        // MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(app, 0,
                new Intent(app, MainActivity.class),
                PendingIntent.FLAG_IMMUTABLE);

        Resources res = AndroidEnv.resources;

        Notification notification =
            new NotificationCompat.Builder(app, channelId)
                .setContentTitle(res.getString(StringResources.endpoint_zt_telemetry_notification_title))
                .setContentText(res.getString(StringResources.endpoint_notification_isrunning_text))
                .setContentIntent(pendingIntent)
                .setSmallIcon(DrawableResIds.ic_notification)
                .setOngoing(true)
                .build();

        // The service must call startForeground soon after a foreground start or the system stops
        // it.
        startForeground(NOTIFICATION_ID, notification);

        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Used only in case of bound services.
        return null;
    }
}
