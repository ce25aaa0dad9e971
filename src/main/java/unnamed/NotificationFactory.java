/*
 * Builds status notifications that open MainActivity when tapped. createNotification first updates
 * the shared NotificationConfig under AndroidEnv.lock and copies its title, text and color, then
 * builds the intent, picks a channel by the SAML flag, creates that channel on Android 8.0 and
 * later if it is missing, chooses the icon by color and logs the shown text. SAML notifications
 * use their own high-importance channel, carry the START_APP extra and cancel themselves when
 * tapped.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import f0.android.AbstractApplication;
import f0.android.AndroidEnv;

import alterel.app.AppSettings;
import alterel.main.main.MainActivity;

public final class NotificationFactory
{
   /**
    * Channel ids come from the package name; the SAML id is built from it and "SAML" so the two
    * channels stay apart.
    */
   public static final String defaultChannelId = AndroidEnv.packageName;
   public static final String samlChannelId = ActionNames.concatPlain(defaultChannelId, "SAML");
   public static final String channelName = StringUtils2.appendTwoStrings(new StringBuilder(), AndroidEnv.appName, " notifications");
   public static final String samlChannelDescription = ActionNames.concatPlain(AndroidEnv.appName, "saml_notifications");

   public static Notification createNotification(NotificationConfig config, int id, String title, StatusColor message, boolean isOngoing,
                                                boolean isSaml)
   {
      String vpnName;
      String vpnStatusMessage;
      StatusColor statusColor;
      // Update and reads happen under one lock, so title, text and color come from the same update
      // even when another thread changes config at the same time.
      synchronized(AndroidEnv.lock)
      {
         config.update(id, title, message);

         vpnName = config.title;
         vpnStatusMessage = config.text;
         statusColor = config.statusColor;
      }
      long timestamp = System.currentTimeMillis();

      AbstractApplication context = AndroidEnv.app;

      Intent intent = new Intent(context, MainActivity.class);
      Bundle extras = new Bundle();
      if(isSaml)
      {
         extras.putString("START_APP", "AUTOCONNECT");
         intent.putExtras(extras);
      }
      else
      {
         extras.clear();
         intent.putExtras(extras);
      }
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

      PendingIntent pendingIntent;
      // The request code is the current time cut to an int, so separate calls usually get separate
      // pending intents; FLAG_UPDATE_CURRENT replaces the extras of a matching one.
      pendingIntent = PendingIntent.getActivity(context, Long.valueOf(timestamp).intValue(), intent,
         PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

      int importance = NotificationManager.IMPORTANCE_LOW;
      String channelId = defaultChannelId;
      String channelDescription = channelName;

      if(isSaml)
      {
         importance = NotificationManager.IMPORTANCE_HIGH;
         channelId = samlChannelId;
         channelDescription = samlChannelDescription;
      }

      NotificationCompat.Builder notificationBuilder;
      if(Build.VERSION_CODES.O <= Build.VERSION.SDK_INT)
      {
         NotificationManager notificationManager =
            AndroidEnv.notificationManager;
         NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
         // A channel is created only when absent, so the importance and description set here take
         // effect only the first time; Android keeps an existing channel's settings.
         if(channel == null)
         {
            channel = AndroidCompatHelper.createNotificationChannel(importance, channelId, channelName);
            channel.setDescription(channelDescription);
            ChannelCompat.applyDefaults(channel);
            notificationManager.createNotificationChannel(channel);
         }
         notificationBuilder = new NotificationCompat.Builder(context, channelId);
      }
      else
      {
         // Before Android 8.0 there are no channels, so the builder gets no channel id.
         notificationBuilder = new NotificationCompat.Builder(context);
      }

      int statusIcon;
      // Only GREEN uses the regular icon; every other color, null included, gets the grey one.
      if(StatusColor.GREEN == statusColor)
      {
         statusIcon = DrawableResIds.ic_notification;
         boolean disabled = AppSettings.disabled;
      }
      else
      {
         statusIcon = DrawableResIds.ic_notification_grey;
      }

      notificationBuilder.setSmallIcon(statusIcon);
      notificationBuilder.setTicker(vpnName);
      notificationBuilder.setWhen(timestamp);
      notificationBuilder.setContentTitle(vpnName);
      notificationBuilder.setContentText(vpnStatusMessage);
      notificationBuilder.setContentIntent(pendingIntent);

      if(isOngoing)
      {
         notificationBuilder.setOngoing(true);
      }

      if(isSaml)
      {
         notificationBuilder.setAutoCancel(true);
      }
      Notification notification = notificationBuilder.build();

      StringBuilder logMessage = new StringBuilder();
      // With title "VPN" and text "Connected" the log reads "VPN: Connected"; an empty or null
      // title logs only the text.
      if(!TextUtils.isEmpty(vpnName))
      {
         logMessage.append(vpnName).append(": ");
      }
      logMessage.append(vpnStatusMessage);
      Log.i(AndroidEnv.appName, logMessage.toString());

      return notification;
   }
}
