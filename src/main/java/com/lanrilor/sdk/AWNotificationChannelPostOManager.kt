/*
 * Wraps the system NotificationManager for channel work on API 26 and above: creating a channel
 * from an id, name, description and importance, deleting one channel or a fixed group of four, and
 * cancelling a posted notification. The manager is fetched once at construction and every method
 * goes through it. Because it is a public var, it can be replaced after construction.
 */
package com.lanrilor.sdk

import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.annotation.VisibleForTesting

import unnamed.AndroidCompatHelper

@RequiresApi(Build.VERSION_CODES.O)
class AWNotificationChannelPostOManager(appContext: Context) {
    var manager: NotificationManager =
        appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun cancel(notificationId: Int) {
        manager.cancel(notificationId)
    }

    fun createNotificationChannel(id: String, name: String, description: String, importanceVal: Int) {
        AndroidCompatHelper.noOp()
        val notificationChannel = AndroidCompatHelper.createNotificationChannel(importanceVal, id, name)
        notificationChannel.description = description
        manager.createNotificationChannel(notificationChannel)
    }

    fun delete(channelID: String) {
        manager.deleteNotificationChannel(channelID)
    }

    @VisibleForTesting
    fun deleteAll() {
        AndroidCompatHelper.deleteSsoChannel(manager)
        AndroidCompatHelper.deleteAdminChannel(manager)
        AndroidCompatHelper.deleteClearAppChannel(manager)
        AndroidCompatHelper.deleteWipeChannel(manager)
    }
}
