package unnamed;

import android.app.NotificationChannel;

/** Settings every notification channel of NotificationFactory gets when it is created. */
public final class ChannelCompat {
    /** The status notifications show no badge on the launcher icon. */
    public static void applyDefaults(NotificationChannel channel) {
        channel.setShowBadge(false);
    }
}
