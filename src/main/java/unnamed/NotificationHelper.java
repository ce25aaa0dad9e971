package unnamed;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import alterel.main.main.MainActivity;

/**
 * The scan's notifications on the channel "AlteRel Sandbox File Upload Progress Channel": the
 * progress while it runs and the result when it ends; each opens the main screen at the scan's
 * page (avView: the AV page, else the sandbox page).
 */
public class NotificationHelper {
    public static final String CHANNEL_ID = "AlteRel Sandbox File Upload Progress Channel";
    public static final int PROGRESS_NOTIFICATION_ID = 812;

    public final Context context;
    public final boolean avView;

    public NotificationHelper(Context context, boolean avView) {
        this.context = context;
        this.avView = avView;
    }

    public final void createChannel() {
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                context.getString(StringResources.sandbox_fileuploadworker_progress_notification_channel_name), NotificationManager.IMPORTANCE_LOW);
        channel.setDescription(context.getString(StringResources.sandbox_fileuploadworker_notification_channel_description));
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }

    /**
     * The main screen, with action naming the page to show.
     */
    public final PendingIntent pendingIntent(String action) {
        Intent intent = new Intent(context, MainActivity.class).setAction(action);
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    public final Notification buildNotification(ScanProgress progress) {
        boolean done = progress.numberOfFilesToScan > 0 && progress.numberOfFilesScanned >= progress.numberOfFilesToScan;
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(DrawableResIds.ic_notification_grey)
                .setContentTitle(context.getString(done ? StringResources.sandbox_fileuploadworker_completed_notification_title : StringResources.sandbox_fileuploadworker_progress_notification_title))
                .setContentText(context.getString(StringResources.sandbox_scanview_inprogress_scan_count, progress.numberOfFilesScanned, progress.numberOfFilesToScan))
                .setProgress(progress.numberOfFilesToScan, progress.numberOfFilesScanned, false)
                .setOngoing(!done)
                .setContentIntent(pendingIntent(avView ? "Navigate to AV Scan View" : "Navigate to Scan View"))
                .build();
    }

    public final void updateNotification(ScanProgress progress) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            NotificationManagerCompat.from(context).notify(PROGRESS_NOTIFICATION_ID, buildNotification(progress));
        }
    }
}
