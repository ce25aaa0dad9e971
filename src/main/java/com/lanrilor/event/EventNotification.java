package com.lanrilor.event;

import android.content.Context;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.lanrilor.sdk.wrapper.R;

/**
 * Shows the SDK's notice while an anchor event is handled, on the "sdk_framework_admin" channel.
 */
public class EventNotification {
    private static final String CHANNEL_ID = "sdk_framework_admin";

    private final Context context;
    private final NotificationManagerCompat manager;

    public EventNotification(Context context) {
        this.context = context;
        this.manager = NotificationManagerCompat.from(context);
    }

    public void postNotification(int id, int titleRes, int textRes) {
        String title = context.getString(titleRes);
        manager.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL_ID,
                NotificationManagerCompat.IMPORTANCE_LOW).setName(title).build());
        try {
            manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(title)
                    .setContentText(context.getString(textRes))
                    .build());
        } catch (SecurityException e) {
            // Without the notification permission the event is handled without a notice.
        }
    }

    public void cancelNotification(int id) {
        manager.cancel(id);
    }
}
