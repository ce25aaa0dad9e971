package unnamed;

import f0.android.AndroidEnv;

/**
 * What a notification last showed (NotificationFactory): a title, the text under it and the
 * status colour of its icon. Read and written under AndroidEnv.lock.
 */
public final class NotificationConfig {
    public String title;
    public String text;
    public StatusColor statusColor = StatusColor.UNKNOWN;

    public void update(int titleRes, String text, StatusColor color) {
        this.title = AndroidEnv.resources.getString(titleRes);
        this.text = text;
        this.statusColor = color;
    }
}
