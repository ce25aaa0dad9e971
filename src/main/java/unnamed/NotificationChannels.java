package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import f0.android.AndroidEnv;

/**
 * The endpoint's notification channels: the foreground service's ongoing notification and its
 * alerts. Ids are derived from the package name, like NotificationFactory's.
 */
public final class NotificationChannels {
    public static final String serviceChannelId = AndroidEnv.packageName + ".endpoint_service";
    public static final String alertChannelId = AndroidEnv.packageName + ".endpoint_alerts";

    /**
     * Creates the channel once; later calls leave an existing channel as it is.
     */
    public static void ensureChannel(String channelId) {
        NotificationManager notificationManager = AndroidEnv.notificationManager;
        if (notificationManager.getNotificationChannel(channelId) == null) {
            int importance = alertChannelId.equals(channelId)
                    ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_LOW;
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, AndroidEnv.appName, importance));
        }
    }
}
